package com.elrodex.common

import android.app.Application
import android.content.pm.PackageManager
import dd.TagLastSeenMap
import dd.ToDoSet

abstract class BaseApp : Application() {

    companion object {
        @JvmStatic
        lateinit var app:Application

    }



    override fun onCreate() {
        super.onCreate()
        // Reading app before this assignment throws, because it is lateinit.
        app = this

        dd.AppState.tagLastSeenMap = TagLastSeenMap(this,"TagLastSeenMap")

        dd.AppState.toDoSet = ToDoSet(this,"ToDoSet")

        // An existing list is kept; only a missing one is created.
        if(dd.AppState.list == null){
            dd.AppState.list = ArrayList<String>()
        }

        // time of the last app update
        val pm = packageManager
        // If the lookup fails, lastUpdateTime keeps its previous value.
        try {
            val info = pm.getPackageInfo(packageName, 0)
            dd.AppState.lastUpdateTime = info.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

}
