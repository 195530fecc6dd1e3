// Stand-in for Qiyu's ServiceMessageFragment (com.qiyukf.unicorn): the chat screen. No chat
// service exists here, so it shows nothing.
package com.qiyukf.unicorn.ui.fragment;

import androidx.fragment.app.Fragment;

public class ServiceMessageFragment extends Fragment {
}
