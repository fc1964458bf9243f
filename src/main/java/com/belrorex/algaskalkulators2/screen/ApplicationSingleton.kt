package com.belrorex.algaskalkulators2.screen

object ApplicationSingleton {
    fun getApplicationSingletonInstance(): ScreenState? = ScreenState.getInstance()
}
