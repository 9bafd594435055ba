package com.elrodex.common

import android.app.Application
import android.content.pm.PackageManager
import jonathanfinerty.once.Once

abstract class BaseApp : Application() {

    companion object {
        @JvmStatic
        lateinit var app:Application

    }



    override fun onCreate() {
        super.onCreate()
        // Reading app before this assignment throws, because it is lateinit.
        app = this

        // Once keeps its tag map, to-do set, session list and the last update time from here on.
        Once.initialise(this)
    }

}
