/*
 * Turns template bytes plus optional JSON data into a Lynx root view held in a LynxViewModel,
 * reporting progress through ILynxViewCreateStatusCallback. createView merges caller global data
 * into GlobalInfo's JSON, nests it under "__Global__" in the init data together with
 * AdLynxGlobal's extra data, and builds a LynxRootView whose client forwards Lynx lifecycle events
 * to the callback. Success is reported only when the client's onLoadSuccess has set the flag by
 * the time build returns. The nested Builder collects the same values as the constructor and
 * passes them through in build.
 */
package com.ss.android.ad.lynx

import android.content.Context

import com.zenlafen.tasm.LynxPerfMetric
import com.zenlafen.tasm.LynxViewClient
import com.ss.android.ad.lynx.components.video.ILynxVideoInitServiceCreator
import com.ss.android.ad.lynx.module.js2native.AbsLynxModule
import com.ss.android.ad.lynx.view.ILynxModulesCreator
import com.ss.android.ad.lynx.view.ILynxViewComponentsCreator
import com.ss.android.ad.lynx.view.LynxRootView

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

class LynxViewCreator
    @JvmOverloads constructor(
        private val mData: String? = null,
        private val mTemplateData: ByteArray? = null,
        private val mGlobalData: JSONObject? = null,
        private val mILynxViewComponentsCreator: ILynxViewComponentsCreator? = null,
        private val mILynxModulesCreator: ILynxModulesCreator? = null,
        @JvmField val createStatusCallback: ILynxViewCreateStatusCallback? = null,
        private val videoInitServiceCreator: ILynxVideoInitServiceCreator? = null
    ) {

    fun createView(context: Context) {
        // With null or zero-length template bytes nothing is built and the callback gets
        // NO_CACHE_FAIL with a null message.
        if (mTemplateData != null && mTemplateData.isNotEmpty()) {
            val global = GlobalInfo.instance(context).global
            // Keys are written into GlobalInfo's own object, not a copy, so a same-named key such
            // as "device" replaces the computed value and stays there for later reads of that
            // instance.
            mGlobalData?.run {
                val globalIterator = this.keys()
                if (globalIterator != null) {
                    while (globalIterator.hasNext()) {
                        val key = globalIterator.next()
                        global.putOpt(key, this.get(key))
                    }
                }
            }
            // JSONObject(String) throws for a null or malformed string, and the catch falls back
            // to an empty object, so "__Global__" is present either way; a "__Global__" key
            // already in mData is overwritten.
            val initData =
                    try {
                        JSONObject(mData).apply {
                            putOpt("__Global__", global)
                        }
                    } catch (ignore: Exception) {
                        JSONObject()
                                .apply {
                                    putOpt("__Global__", global)
                                }
                    }
            // Added under "extra" only when AdLynxGlobal holds a non-null value.
            val mExtraData = AdLynxGlobal.getInstance().extraData
            mExtraData?.run {
                initData.putOpt("extra", this)
            }
            // Written by the client's onLoadSuccess and read once, directly after build returns.
            val mIsLoadSuccess = AtomicBoolean(false)
            val mAdLynxViewModel = LynxViewModel()
            // Stored on the global AdLynxGlobal before the view is built, replacing any earlier
            // value even with null.
            AdLynxGlobal.getInstance().lynxVideoInitServiceCreator = videoInitServiceCreator
            // Null creators pass null to registerComponents and registerModules; each module map
            // entry is wrapped with AbsLynxModule.wrap(key, value), and build gets the template
            // bytes with the init data serialized to a string.
            mAdLynxViewModel.rootView =
                    LynxRootView.Builder(context)
                            .setViewClient(object : LynxViewClient() {
                                override fun onUpdatePerfReady(perf: LynxPerfMetric?) {
                                    super.onUpdatePerfReady(perf)
                                    createStatusCallback?.onUpdatePerfReady(perf)
                                }

                                override fun onFirstScreen() {
                                    super.onFirstScreen()
                                    createStatusCallback?.onFirstScreen()
                                }

                                override fun onRuntimeReady() {
                                    super.onRuntimeReady()
                                    createStatusCallback?.onRuntimeReady()
                                }

                                override fun onLoadSuccess() {
                                    super.onLoadSuccess()
                                    // Only records the flag; the callback's onSuccess is called
                                    // from createView instead.
                                    mIsLoadSuccess.set(true)
                                }

                                override fun onLoadFailed(msg: String?) {
                                    super.onLoadFailed(msg)
                                    // A Lynx load failure reaches the caller as LYNX_ERROR_FAIL
                                    // with Lynx's message.
                                    createStatusCallback?.onFail(
                                            ViewCreateStatusCode.LYNX_ERROR_FAIL,
                                            msg
                                    )
                                }

                                override fun onFirstLoadPerfReady(perf: LynxPerfMetric?) {
                                    super.onFirstLoadPerfReady(perf)
                                    createStatusCallback?.onFirstLoadPerfReady(perf)
                                }

                                override fun onReceivedError(msg: String?) {
                                    super.onReceivedError(msg)
                                    createStatusCallback?.onReceivedError(msg)
                                }
                            })
                            .registerComponents(
                                    mILynxViewComponentsCreator?.create()
                            )
                            .registerModules(
                                    mILynxModulesCreator?.create()?.map { entry ->
                                        AbsLynxModule.wrap(entry.key, entry.value)
                                    }
                            )
                            .build(mTemplateData, initData.toString())
            // If onLoadSuccess fires only after build has returned, the flag is still false here
            // and onSuccess is not called from this method.
            if (mIsLoadSuccess.get()) {
                createStatusCallback?.onSuccess(mAdLynxViewModel)
            }
        } else {
            createStatusCallback?.onFail(ViewCreateStatusCode.NO_CACHE_FAIL, null)
        }
    }

    // Apart from onFail and onSuccess, each method receives the matching LynxViewClient event
    // forwarded unchanged.
    interface ILynxViewCreateStatusCallback {
        fun onUpdatePerfReady(perf: LynxPerfMetric?)
        fun onFirstLoadPerfReady(perf: LynxPerfMetric?)
        fun onFail(failStatusCode: ViewCreateStatusCode, msg: String?)
        fun onSuccess(lynxViewModel: LynxViewModel)
        fun onRuntimeReady()
        fun onReceivedError(msg: String?)
        fun onFirstScreen()
    }

    // NO_CACHE_FAIL is sent for missing template bytes and LYNX_ERROR_FAIL for a Lynx load
    // failure.
    enum class ViewCreateStatusCode {
        SUCCESS,
        NO_CACHE_FAIL,
        LYNX_ERROR_FAIL
    }

    // Every field starts as null and each setter returns this for chaining.
    class Builder {
        private var data: String? = null
        private var templateData: ByteArray? = null
        private var globalData: JSONObject? = null
        private var extraData: JSONObject? = null
        private var modulesCreator: ILynxModulesCreator? = null
        private var viewComponentsCreator: ILynxViewComponentsCreator? = null
        private var createStatusCallback: ILynxViewCreateStatusCallback? = null
        private var videoInitServiceCreator: ILynxVideoInitServiceCreator? = null

        fun setData(data: String?): Builder {
            this.data = data
            return this
        }

        fun setTemplateData(templateData: ByteArray?): Builder {
            this.templateData = templateData
            return this
        }

        fun setGlobalData(globalData: JSONObject?): Builder {
            this.globalData = globalData
            return this
        }

        fun setLynxModules(modulesCreator: ILynxModulesCreator?): Builder {
            this.modulesCreator = modulesCreator
            return this
        }

        fun setLynxViewComponentsCreator(viewComponentsCreator: ILynxViewComponentsCreator?): Builder {
            this.viewComponentsCreator = viewComponentsCreator
            return this
        }

        fun setViewCreateStatusCallback(createStatusCallback: ILynxViewCreateStatusCallback?): Builder {
            this.createStatusCallback = createStatusCallback
            return this
        }

        fun setVideoInitServiceCreator(
            videoInitServiceCreator: ILynxVideoInitServiceCreator?
        ): Builder {
            this.videoInitServiceCreator = videoInitServiceCreator
            return this
        }

        /**
         * Each call creates a new LynxViewCreator from the current values, so one Builder can
         * produce several creators.
         */
        fun build(): LynxViewCreator {
            return LynxViewCreator(
                data,
                templateData,
                globalData,
                viewComponentsCreator,
                modulesCreator,
                createStatusCallback,
                videoInitServiceCreator
            )
        }
    }
}
