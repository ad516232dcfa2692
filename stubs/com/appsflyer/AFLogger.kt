// Stand-in for the logger of the maker's SDK, which is not used here: it prints each message as one line.
package com.appsflyer

object AFLogger {
    @JvmStatic
    fun afInfoLog(message: String) = println(message)
}
