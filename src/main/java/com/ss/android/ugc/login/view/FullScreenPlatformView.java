/*
 * Builds a vertical, bottom-aligned list of login platform entries in two tiers from lists of
 * platform names. init passes the high-priority names to addHighPlatforms, which inflates an
 * icon-and-label row for each name that LoginPlatform.get resolves. It passes the low-priority
 * names to addLowPlatforms, which inflates icon-only entries into a group that can be hidden.
 * Every entry goes through bindPlatformView, which reports clicks with the platform and its tier
 * to the shared onItemClickListener and shrinks the entry while it is pressed. The listener is
 * read only at click time, so it can be set before or after init.
 */
package com.ss.android.ugc.login.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;
import com.ss.android.ugc.login.ui.platform.PlatformView;

import java.util.List;

public class FullScreenPlatformView extends LinearLayout implements PlatformView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FullScreenPlatformView(Context context) {
        this(context, null);
    }

    /**
     * This constructor inflates the layout and looks up the containers. The one-argument
     * constructor delegates to it.
     */
    public FullScreenPlatformView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        LayoutInflater.from(context).inflate(R.layout.hn, this, true);
        highPriorityContainer = findViewById(R.id.a2a);
        lowPriorityContainer = findViewById(R.id.a2c);
        lowPriorityGroup = findViewById(R.id.a2b);
    }

    /**
     * Filled by the constructor from the inflated layout. The low-priority icons go into
     * lowPriorityContainer, while lowPriorityGroup is the parent whose visibility is toggled as a
     * whole.
     */
    ViewGroup highPriorityContainer;
    ViewGroup lowPriorityContainer;
    ViewGroup lowPriorityGroup;

    /**
     * Stays null until setOnItemClickListener is called. Clicks that arrive while it is null are
     * ignored.
     */
    public PlatformView.OnItemClickListener onItemClickListener;

    @Override
    public void init(List<String> highPriorityPlatform, List<String> lowPriorityPlatform) {
        // As in every method here, a PatchProxy dispatch for this method replaces the body.
        // Otherwise the high tier is filled before the low tier, so high entries are bound first.
        if (PatchProxy.isSupport(new Object[]{highPriorityPlatform, lowPriorityPlatform}, this, changeQuickRedirect, false, 15513, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{highPriorityPlatform, lowPriorityPlatform}, this, changeQuickRedirect, false, 15513, new Class[]{List.class, List.class}, Void.TYPE);
        } else {
            addHighPlatforms(highPriorityPlatform);
            addLowPlatforms(lowPriorityPlatform);
        }
    }

    @Override
    public void setOnItemClickListener(PlatformView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Rebuilds the high-priority tier from scratch on each call, so calling init again replaces
     * the entries rather than appending to them.
     */
    private void addHighPlatforms(List<String> platforms) {
        if (PatchProxy.isSupport(new Object[]{platforms}, this, changeQuickRedirect, false, 15514, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platforms}, this, changeQuickRedirect, false, 15514, new Class[]{List.class}, Void.TYPE);
            return;
        }
        highPriorityContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String platformName : platforms) {
            // Null names, and names that LoginPlatform.get does not resolve, are skipped silently.
            // For example, a list of three names with one unknown yields two rows.
            if (platformName != null) {
                LoginPlatform platform = LoginPlatform.get(platformName);
                if (platform != null) {
                    addHighPlatform(inflater, platform);
                }
            }
        }
    }

    private void addHighPlatform(LayoutInflater inflater, LoginPlatform platform) {
        if (PatchProxy.isSupport(new Object[]{inflater, platform}, this, changeQuickRedirect, false, 15515, new Class[]{LayoutInflater.class, LoginPlatform.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inflater, platform}, this, changeQuickRedirect, false, 15515, new Class[]{LayoutInflater.class, LoginPlatform.class}, Void.TYPE);
            return;
        }
        // Inflates with attachToRoot false so that the layout params come from the container but
        // the row can be filled in before addView attaches it.
        View view = inflater.inflate(R.layout.gc, highPriorityContainer, false);
        ImageView icon = view.findViewById(com.ss.android.ugc.login.R.id.icon);
        TextView name = view.findViewById(R.id.zf);
        icon.setImageResource(platform.getHighIcon());
        name.setText(platform.getName());
        highPriorityContainer.addView(view);
        // Binding happens after the view is added, and the HIGH tier is passed through to the
        // click callback.
        bindPlatformView(view, platform, PlatformPriority.HIGH);
    }

    /**
     * A null or empty list hides the whole low-priority group and leaves its old icons in place. A
     * non-empty list clears and refills the icons and makes the group visible.
     */
    private void addLowPlatforms(List<String> platforms) {
        if (PatchProxy.isSupport(new Object[]{platforms}, this, changeQuickRedirect, false, 15516, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platforms}, this, changeQuickRedirect, false, 15516, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (com.bytedance.common.utility.Lists.isEmpty(platforms)) {
            lowPriorityGroup.setVisibility(GONE);
        } else {
            lowPriorityGroup.setVisibility(VISIBLE);
            // Old icons are cleared only on this branch, so the clearing runs only when there are
            // new names to show.
            lowPriorityContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (String platformName : platforms) {
                if (platformName != null) {
                    LoginPlatform platform = LoginPlatform.get(platformName);
                    if (platform != null) {
                        addLowPlatform(inflater, platform);
                    }
                }
            }
        }
    }

    /**
     * Low-priority entries show only the platform's low icon, with no text label, in contrast to
     * the high tier.
     */
    private void addLowPlatform(LayoutInflater inflater, LoginPlatform platform) {
        if (PatchProxy.isSupport(new Object[]{inflater, platform}, this, changeQuickRedirect, false, 15517, new Class[]{LayoutInflater.class, LoginPlatform.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inflater, platform}, this, changeQuickRedirect, false, 15517, new Class[]{LayoutInflater.class, LoginPlatform.class}, Void.TYPE);
            return;
        }
        // The inflated layout's root must itself be an ImageView, or this cast throws.
        ImageView view = (ImageView) inflater.inflate(R.layout.ge, lowPriorityContainer, false);
        view.setImageResource(platform.getLowIcon());
        lowPriorityContainer.addView(view);
        bindPlatformView(view, platform, PlatformPriority.LOW);
    }

    /**
     * Attaches both listeners to the item view. The anonymous listeners capture platform, priority
     * and itemView, so each entry reports and animates only itself.
     */
    private void bindPlatformView(View itemView, LoginPlatform platform, PlatformPriority priority) {
        if (PatchProxy.isSupport(new Object[]{itemView, platform, priority}, this, changeQuickRedirect, false, 15518, new Class[]{View.class, LoginPlatform.class, PlatformPriority.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView, platform, priority}, this, changeQuickRedirect, false, 15518, new Class[]{View.class, LoginPlatform.class, PlatformPriority.class}, Void.TYPE);
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15519, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 15519, new Class[]{View.class}, Void.TYPE);
                } else {
                    onPlatformClick(view);
                }
            }

            // Reads onItemClickListener from the enclosing view at click time rather than
            // capturing it at bind time.
            final void onPlatformClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15520, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 15520, new Class[]{View.class}, Void.TYPE);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(platform, priority);
                }
            }
        });

        // Shrinks the item slightly while pressed and restores it on release
        itemView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Each touch listener, and so each entry, gets its own animator, created once when the
            // listener is constructed and reused for every press.
            ValueAnimator scaleAnimator = createScaleAnimator();

            private ValueAnimator createScaleAnimator() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15523, new Class[0], ValueAnimator.class)) {
                    return (ValueAnimator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15523, new Class[0], ValueAnimator.class);
                }
                // Scales from full size to 98 percent over 80 ms. On a 200 px wide icon, that is a
                // shrink of about 4 px.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0.98f);
                valueAnimator.setDuration(80);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 15524, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 15524, new Class[]{ValueAnimator.class}, Void.TYPE);
                            return;
                        }
                        // The animated value is applied equally to both axes, so the item shrinks
                        // uniformly about its pivot.
                        float value = (float) animation.getAnimatedValue();
                        itemView.setScaleX(value);
                        itemView.setScaleY(value);
                    }
                });
                return valueAnimator;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 15522, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 15522, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                }
                // Pressing runs the animator forward. Releasing or cancelling reverses it from its
                // current point, so a quick tap returns to full size without jumping.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scaleAnimator.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    scaleAnimator.reverse();
                }
                // Returning false leaves the event unconsumed, so the view's normal click handling
                // still runs and the click listener set above still fires.
                return false;
            }
        });
    }
}
