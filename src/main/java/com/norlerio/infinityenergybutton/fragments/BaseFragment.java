package com.norlerio.infinityenergybutton.fragments;

import androidx.fragment.app.Fragment;

/**
 * The common base of the pager's pages.
 */
public class BaseFragment extends Fragment {
}
