package com.galderen.vcinemalibrary.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the older version's fragments.
 */
public class BaseFragment extends Fragment {
}
