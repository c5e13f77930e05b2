/*
 * Lazily builds one instance per holder from the first argument given, using double-checked
 * locking on a volatile field.
 */
package com.jalrario.amalalkuwaitapp.logic

open class SingletonHolder<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A?): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg!!)
                instance = created
                // Clearing creator releases the constructor reference; arguments from later calls
                // are ignored.
                creator = null
                created
            }
        }
    }

}
