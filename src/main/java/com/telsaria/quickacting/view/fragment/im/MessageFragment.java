/*
 * Shows the instant-messaging conversation list by reusing the IM kit's fragment unchanged.
 */
package com.telsaria.quickacting.view.fragment.im;

import io.rong.imkit.fragment.ConversationListFragment;

public class MessageFragment extends ConversationListFragment {
}
