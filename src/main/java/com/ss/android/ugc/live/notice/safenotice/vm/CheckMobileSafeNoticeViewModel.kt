/*
 * Fetches a user's safe-notice info and sends a mobile-number confirmation through
 * SafeNoticeRepository, then publishes each outcome to a LiveData that observers read through the
 * read-only getters. getSafeNoticeInfo turns a "success" response into a SafeNoticeInfo via
 * parseSafeNoticeInfo and posts null for anything else. confirmMnoMobile drops empty bodies,
 * parses the rest as JSON and posts true or false. Every method and callback first calls
 * PatchProxy.isSupport with changeQuickRedirect, and when it returns true the work goes to
 * accessDispatch instead of the body.
 */
package com.ss.android.ugc.live.notice.safenotice.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.notice.safenotice.model.DataResponse
import com.ss.android.ugc.live.notice.safenotice.model.SafeNoticeData
import com.ss.android.ugc.live.notice.safenotice.model.SafeNoticeInfo
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import org.json.JSONException
import org.json.JSONObject

class CheckMobileSafeNoticeViewModel(private val repo: SafeNoticeRepository) : RxViewModel() {

    /**
     * Null here means the request failed or the message was not "success", so observers must
     * handle null.
     */
    @JvmField
    val safeNoticeInfoResult = MutableLiveData<SafeNoticeInfo>()
    /**
     * True only when the reply's message field is exactly "success"; false for any other reply or
     * an error.
     */
    @JvmField
    val confirmMobileResult = MutableLiveData<Boolean>()

    fun getSafeNoticeInfoResult(): LiveData<SafeNoticeInfo> = safeNoticeInfoResult

    fun getConfirmMobileResult(): LiveData<Boolean> = confirmMobileResult

    /**
     * The result arrives asynchronously in safeNoticeInfoResult rather than as a return value; the
     * subscription is handed to register.
     */
    fun getSafeNoticeInfo(userId: Long) {
        if (PatchProxy.isSupport(arrayOf(userId), this, changeQuickRedirect, false, 11268, arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(userId), this, changeQuickRedirect, false, 11268, arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE)
        } else {
            this.register(this.repo.getSafeNoticeInfo(userId).subscribe(object : Consumer<DataResponse<SafeNoticeData>> {
                override fun accept(dataResponse: DataResponse<SafeNoticeData>) {
                    if (PatchProxy.isSupport(arrayOf(dataResponse), this, changeQuickRedirect, false, 11274, arrayOf<Class<*>>(DataResponse::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf(dataResponse), this, changeQuickRedirect, false, 11274, arrayOf<Class<*>>(DataResponse::class.java), Void.TYPE)
                    } else if ("success" == dataResponse.message) {
                        // The match is exact and case-sensitive: "Success" or a null message takes
                        // the else branch and posts null.
                        safeNoticeInfoResult.value = parseSafeNoticeInfo(dataResponse.data)
                    } else {
                        safeNoticeInfoResult.value = null
                    }

                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    if (PatchProxy.isSupport(arrayOf(throwable), this, changeQuickRedirect, false, 11275, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf(throwable), this, changeQuickRedirect, false, 11275, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE)
                    } else {
                        // A stream error posts the same null as a non-success message, so
                        // observers cannot tell the two apart.
                        safeNoticeInfoResult.value = null
                    }

                }
            }))

        }
    }

    /**
     * Lets only non-empty bodies through: an empty reply is dropped, and confirmMobileResult then
     * gets no value at all for that call.
     */
    private object NonEmptyStringPredicate : Predicate<String> {
        override fun test(body: String): Boolean {
            return if (PatchProxy.isSupport(arrayOf(body), this, changeQuickRedirect, false, 11271, arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(body), this, changeQuickRedirect, false, 11271, arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE) as Boolean
            } else !TextUtils.isEmpty(body)
        }
    }

    /**
     * Copies notice and args.mobile into a new SafeNoticeInfo; when args is null, mobile is null.
     */
    fun parseSafeNoticeInfo(data: SafeNoticeData): SafeNoticeInfo {
        if (PatchProxy.isSupport(arrayOf<Any>(data), this, changeQuickRedirect, false, 11269, arrayOf<Class<*>>(SafeNoticeData::class.java), SafeNoticeInfo::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(data), this, changeQuickRedirect, false, 11269, arrayOf<Class<*>>(SafeNoticeData::class.java), SafeNoticeInfo::class.java) as SafeNoticeInfo
        }
        val info = SafeNoticeInfo()
        info.notice = data.notice
        val highLightContent = data.highLightContent
        if (highLightContent != null) {
            if (!com.bytedance.common.utility.Lists.isEmpty(highLightContent)) {
            }
        }
        val args = data.args
        info.mobile = if (args != null) args.mobile else null
        return info
    }

    /**
     * Sends the user's confirm or deny choice; the outcome arrives in confirmMobileResult.
     */
    fun confirmMnoMobile(userId: Long, isConfirm: Boolean) {
        // The Boolean goes to PatchProxy as a Byte, 1 for true and 0 for false, while the declared
        // type stays Boolean.TYPE.
        if (PatchProxy.isSupport(arrayOf<Any>(userId, (if (isConfirm) 1 else 0).toByte()), this, changeQuickRedirect, false, 11270, arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(userId, (if (isConfirm) 1 else 0).toByte()), this, changeQuickRedirect, false, 11270, arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE), Void.TYPE)
        } else {
            this.register(this.repo.confirmMnoMobile(userId, isConfirm)
                    .filter(NonEmptyStringPredicate)
                    .subscribe(object : Consumer<String> {
                        @Throws(JSONException::class)
                        override fun accept(body: String) {
                            if (PatchProxy.isSupport(arrayOf(body), this, changeQuickRedirect, false, 11272, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                                PatchProxy.accessDispatch(arrayOf(body), this, changeQuickRedirect, false, 11272, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                            } else {
                                // A non-JSON body makes JSONObject throw; RxJava sends an
                                // exception from this consumer to the error consumer below, which
                                // posts false.
                                val json = JSONObject(body)
                                // Example: {"message":"success"} gives true, {"message":"fail"}
                                // gives false, and a missing key makes optString return "", which
                                // also gives false.
                                confirmMobileResult.value = "success" == json.optString("message")
                            }

                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            if (PatchProxy.isSupport(arrayOf(throwable), this, changeQuickRedirect, false, 11273, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE)) {
                                PatchProxy.accessDispatch(arrayOf(throwable), this, changeQuickRedirect, false, 11273, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE)
                            } else {
                                confirmMobileResult.value = false
                            }

                        }
                    }))
        }
    }

    companion object {

        /**
         * All methods and callbacks in this class pass this same value as the redirect argument to
         * PatchProxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
