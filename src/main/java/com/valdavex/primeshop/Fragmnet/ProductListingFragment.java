/*
 * Declares a fragment that adds nothing to the support Fragment base class.
 */
package com.valdavex.primeshop.Fragmnet;

import android.support.v4.app.Fragment;

public class ProductListingFragment extends Fragment {
}
