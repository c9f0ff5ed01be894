/*
 * A RelativeLayout that inflates a status page with an image, title, description and button, then
 * fills those views from a Builder. Construction applies a default builder: an error image, a
 * load-error title, a no-network description and a reload label, with no click listener. Callers
 * replace these values by passing their own builder to setBuilder. The button's taps go through
 * ButtonClickListener to the builder's listener. Each patchable method first asks Robust's
 * PatchProxy whether a loaded patch should run in its place, and each class keeps its own redirect
 * field.
 */
package com.ss.android.ugc.browser.live.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.livelite.R

class DHPageStatusView : RelativeLayout {
    /**
     * The shorter constructors chain down with null attributes and style 0, so every instance
     * inflates the layout.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context,
                attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // The layout is attached to this view as root, which lets findViewById in setBuilder find
        // its children. The layout must be inflated before setBuilder runs; otherwise the lookups
        // return null and the !! assertions throw.
        LayoutInflater.from(context).inflate(
                R.layout.page_status_view, this, true
        )
        // The default builder has no click listener, so the button does nothing until a builder
        // with one is set.
        setBuilder(Builder.createDefaultBuilder(context))
    }


    /**
     * The text and image are copied into the views only when this runs. Later changes to the
     * builder's strings or image stay invisible until setBuilder is called again, but the click
     * listener is still looked up through the builder on every tap.
     */
    fun setBuilder(builder: Builder) {
        if (PatchProxy.isSupport(arrayOf<Any>(builder), this, changeQuickRedirect, false, 1798,
                        arrayOf(Builder::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(builder), this, changeQuickRedirect, false, 1798, arrayOf(Builder::class.java), Void.TYPE)
        } else {
            findViewById<TextView>(R.id.page_status_title)!!.text = builder.errorTitle
            findViewById<TextView>(R.id.page_status_desc)!!.text = builder.errorDesc
            findViewById<ImageView>(R.id.page_status_image)!!.setImageDrawable(builder.image)
            findViewById<TextView>(R.id.page_status_btn)!!.text = builder.btnText
            // Each call installs a new listener that replaces the previous one, so only the latest
            // builder receives taps.
            findViewById<TextView>(R.id.page_status_btn)!!.setOnClickListener(
                    ButtonClickListener(builder)
            )
        }
    }

    /**
     * A fluent holder of the page content. The strings start empty, and the image and listener
     * start null.
     */
    class Builder {

        /**
         * When a patch handles this setter, the function returns before assigning, so the stored
         * value is whatever the patch leaves.
         */
        var errorTitle: String = ""
            set(value) {
                if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, false, 1801, arrayOf(String::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf<Any>(value), this, changeQuickRedirect, false, 1801, arrayOf(String::class.java), Void.TYPE)
                    return
                }
                field = value
            }
        var errorDesc: String = ""
            set(value) {
                if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, false, 1802, arrayOf(String::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf<Any>(value), this, changeQuickRedirect, false, 1802, arrayOf(String::class.java), Void.TYPE)
                    return
                }
                field = value
            }
        /**
         * Unlike the string properties, the image and the listener use plain setters with no patch
         * check.
         */
        var image: Drawable? = null

        var btnText: String = ""
            set(value) {
                if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, false, 1803, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(value), this, changeQuickRedirect, false, 1803, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                    return
                }
                field = value
            }

        var btnClickListener: View.OnClickListener? = null

        /**
         * Assigning errorTitle goes through its custom setter, so this call passes two patch
         * checks: its own and the property's.
         */
        fun setTitle(title: String): Builder {
            if (PatchProxy.isSupport(arrayOf<Any>(title), this, changeQuickRedirect, false, 1804, arrayOf(String::class.java), Builder::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(title), this, changeQuickRedirect, false, 1804, arrayOf(String::class.java), Builder::class.java) as Builder
            } else {
                this.errorTitle = title
                return this
            }
        }

        fun setDesc(desc: String): Builder {
            if (PatchProxy.isSupport(arrayOf<Any>(desc), this, changeQuickRedirect, false, 1805, arrayOf(String::class.java), Builder::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(desc), this, changeQuickRedirect, false, 1805, arrayOf(String::class.java), Builder::class.java) as Builder
            } else {
                this.errorDesc = desc
                return this
            }
        }

        fun setBtnText(text: String): Builder {
            if (PatchProxy.isSupport(arrayOf<Any>(text), this, changeQuickRedirect, false, 1806, arrayOf(String::class.java), Builder::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(text), this, changeQuickRedirect, false, 1806, arrayOf(String::class.java), Builder::class.java) as Builder
            } else {
                this.btnText = text
                return this
            }
        }

        /**
         * A null drawable makes setBuilder clear the image view.
         */
        fun setImage(drawable: Drawable?): Builder {
            this.image = drawable
            return this
        }

        fun setButtonClickListener(listener: View.OnClickListener?): Builder {
            this.btnClickListener = listener
            return this
        }

        companion object
        {
            // Hot-patch redirect, set by Robust when a patch is loaded
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            // Resources are resolved from the given context, so the strings follow that context's
            // locale and configuration. The listener is left null.
            fun createDefaultBuilder(context: Context): Builder {
                if (PatchProxy.isSupport(arrayOf<Any>(context), this, changeQuickRedirect, false, 1807, arrayOf(Context::class.java), Builder::class.java)) {
                    return PatchProxy.accessDispatch(arrayOf<Any>(context), this, changeQuickRedirect, false, 1807, arrayOf(Context::class.java), Builder::class.java) as Builder
                } else {
                    return Builder().setImage(context.getResources().getDrawable(R.drawable.page_status_error_image))
                            .setTitle(context.getString(R.string.load_status_error))
                            .setDesc(context.getString(R.string.live_no_network))
                            .setBtnText(context.getString(R.string.load_status_reload))
                }
            }

        }


    }

    companion object {
        // Hot-patch redirect, set by Robust when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
