/*
 * Names six login states, from AUTHORIZING through OK or ERROR.
 */
package com.elrodex.pano3d.viewmodel

/**
 * 登陆状态
 */
enum class LoginState{
    AUTHORIZING, AUTHORIZED, LOGIN, CANCEL, OK, ERROR
}
