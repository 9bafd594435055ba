/*
 * Builds one shared UserRepo whose ApiService comes from RetrofitService for the given package
 * name. It forwards verification-code, login and phone-binding calls to that service. Callers must
 * go through getInstance, because the constructor depends on packageName being set first.
 */
package com.elrodex.common.model.repo

import io.reactivex.Observable
import com.elrodex.common.model.ApiService
import com.elrodex.common.model.RetrofitService
import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.model.resp.BaseResp
import com.elrodex.common.model.resp.VerifyCodeResp

class UserRepo {
    companion object {
        const val USER_INFO = "tag_user_info"

        /**
         * Marked volatile so that a thread which skips the lock still sees a fully assigned
         * instance.
         */
        @Volatile
        private var instance: UserRepo? = null

        lateinit var packageName: String

        /**
         * packageName is overwritten on every call, but only the value set before the first construction
         * reaches the ApiService.
         */
        fun getInstance(packageName: String): UserRepo? {
            this.packageName = packageName
            // The instance is checked once without the lock and again inside it, so two racing
            // first calls still build only one UserRepo.
            if (instance == null) {
                synchronized(UserRepo::class.java) {
                    if (instance == null) {
                        instance = UserRepo()
                    }
                }
            }
            return instance
        }
    }

    private val apiService: ApiService

    /**
     * Reads the lateinit packageName, so it must run after getInstance has assigned it.
     */
    constructor() {
        apiService = RetrofitService.getInstance(packageName)!!.getApi()
    }

    fun getVerifyCode(phone: String): Observable<VerifyCodeResp> {
        return apiService.getVerifyCode(phone)
    }

    /**
     * Phone login, WeChat login and phone binding all return BaseResp<UserInfo>, so callers read
     * code and data the same way.
     */
    fun loginByPhone(
        phone: String,
        code: String,
    ): Observable<BaseResp<UserInfo>> {
        return apiService.loginWithPhone(phone, code)
    }

    fun loginByWeChat(code: String, sign: String): Observable<BaseResp<UserInfo>> {
        return apiService.loginWithWeChat(code, sign)
    }

    fun bindPhone(phone: String, code: String): Observable<BaseResp<UserInfo>> {
        return apiService.bindPhone(phone, code)
    }
}
