/*
 * Declares an empty DialogFragment subclass with no members of its own.
 */
package com.lorleria.catstreet.weight.dialog;

import androidx.fragment.app.DialogFragment;

public class MarkerDetailDialog extends DialogFragment {
}
