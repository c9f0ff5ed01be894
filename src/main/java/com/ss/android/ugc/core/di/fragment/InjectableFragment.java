package com.ss.android.ugc.core.di.fragment;

import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.ui.BaseFragment;

/**
 * A fragment that AppInjector injects when it is attached to its activity.
 */
public class InjectableFragment extends BaseFragment implements Injectable {
}
