package android.support.v4.app;

/**
 * A DialogFragment that can be shown after its host saved its state. It sits in the support
 * package to set the dialog's own show flags, which DialogFragment keeps package-private.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        // DialogFragment.show() commits with commit(), which throws once the state is saved.
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
