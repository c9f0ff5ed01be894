/*
 * Shows a user's signature and the followers they share with the viewer, and renders again
 * whenever an IUser arrives on the block's data stream. onViewCreated binds the two text views and
 * subscribes a UserSignatureConsumer built from this block. bindUser fills in the signature, makes
 * it tappable on the viewer's own profile, and passes the common-friends data to
 * displayCommonFollowers. That method builds a sentence by appending styled names and separators
 * to a prefix. It stores the total under common_relation_cnt in the block's shared data and reads
 * it back for its own plural check.
 */
package com.ss.android.ugc.live.profile.block;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.ICommonFriends;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class UserProfileUserSignatureBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131494376)
    TextView mCommonFollowTv;

    @BindView(2131494478)
    TextView mUserSignature;

    IUserCenter userCenter;
    private long userId;

    @Override
    public void onViewCreated() {
        // A registered patch runs instead of the body; the same check opens the other methods.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12701, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12701, new Class[0], void.class);
        } else {
            ButterKnife.bind(this, this.mView);
            this.getObservableNotNull(IUser.class).subscribe(new UserSignatureConsumer(this));
        }
    }

    /**
     * The own profile is detected by reference identity with userCenter.currentUser(), not by id,
     * so it matches only when that same object is passed.
     */
    final void bindUser(IUser user) throws Exception {
        this.userId = user.getId();
        if (user == this.userCenter.currentUser()) {
            this.mUserSignature.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12704,
                            new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12704,
                                new Class[]{View.class}, void.class);
                    } else {
                        openProfileEdit(view);
                    }
                }

                final void openProfileEdit(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12705,
                            new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12705,
                                new Class[]{View.class}, void.class);
                    } else {
                        // Receivers must listen for this key with exactly this spelling.
                        UserProfileUserSignatureBlock.this.notifyData("TO_PROFIL_EEDIT");
                    }
                }
            });
        }

        if (TextUtils.isEmpty(user.getSignature())) {
            // Own profile shows a hint to add a signature, others hide the empty one
            if (user == this.userCenter.currentUser()) {
                this.mUserSignature.setText(R.string.ml);
            } else {
                this.mUserSignature.setVisibility(View.GONE);
            }
        } else {
            // Visibility is restored because an earlier bind for another user with no signature
            // may have set it to GONE.
            this.mUserSignature.setVisibility(View.VISIBLE);
            this.mUserSignature.setText(user.getSignature());
        }

        this.displayCommonFollowers(user.getCommonFriends());
    }

    /**
     * Shows the common-followers line only when friends is non-null and has a non-empty name list.
     * In every other case it hides the view and stores a count of 0.
     */
    public void displayCommonFollowers(ICommonFriends friends) {
        if (PatchProxy.isSupport(new Object[]{friends}, this, changeQuickRedirect, false, 12702,
                new Class[]{ICommonFriends.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{friends}, this, changeQuickRedirect, false, 12702,
                    new Class[]{ICommonFriends.class}, void.class);
        } else if (friends != null && friends.getFriendsList() != null && !friends.getFriendsList().isEmpty()) {
            this.mCommonFollowTv.setVisibility(View.VISIBLE);
            // setText resets the view to the prefix, so names appended on an earlier bind do not
            // pile up.
            this.mCommonFollowTv.setText(ResUtil.getString(R.string.cx));
            // getTotal() is read separately from the name list and need not equal its size.
            this.putData("common_relation_cnt", Integer.valueOf(friends.getTotal()));
            int size = friends.getFriendsList().size();

            String text;
            // With three names A, B and C, i=0 gives i+2=2 and i+1=1, so the general separator
            // follows A. i=1 gives i+2=3, so the last-name separator follows B. i=2 appends
            // nothing, and a single name gets no separator.
            for(int i = 0; i < size; ++i) {
                text = friends.getFriendsList().get(i);
                if (!TextUtils.isEmpty(text)) {
                    SpannableString span = new SpannableString(text);
                    // Only the name gets the TextAppearanceSpan. Flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after it does not take on
                    // the style.
                    span.setSpan(new TextAppearanceSpan(ResUtil.getContext(), R.style.lc), 0, span.length(), 33);
                    this.mCommonFollowTv.append(span);
                    // Separator before the last name differs from the one between the others
                    if (i + 2 == size) {
                        this.mCommonFollowTv.append(ResUtil.getString(R.string.cu));
                    } else if (i + 1 != size) {
                        this.mCommonFollowTv.append(ResUtil.getString(R.string.cv));
                    }
                }
            }

            // Reads back the total stored above and appends the quantity string only when it
            // exceeds 3; for example, a total of 5 appends the plural form for 5.
            if (this.getInt("common_relation_cnt") > 3) {
                text = ResUtil.getQuantityString(R.plurals.a, this.getInt("common_relation_cnt"));
                this.mCommonFollowTv.append(text);
            }

            // This extra piece is added only when more than one name was listed.
            if (size > 1) {
                this.mCommonFollowTv.append(ResUtil.getString(R.string.ct));
            }

            this.mCommonFollowTv.append(ResUtil.getString(R.string.cw));
        } else {
            // Storing 0 also replaces a count left behind by an earlier user.
            this.mCommonFollowTv.setVisibility(View.GONE);
            this.putData("common_relation_cnt", Integer.valueOf(0));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group) {
        // Inflates the layout without attaching it to group and returns it for the caller to add.
        return PatchProxy.isSupport(new Object[]{inflater, group}, this, changeQuickRedirect, false, 12700,
                new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)
                ? (View) PatchProxy.accessDispatch(new Object[]{inflater, group}, this, changeQuickRedirect, false,
                12700, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)
                : inflater.inflate(R.layout.oc, group, false);
    }
}
