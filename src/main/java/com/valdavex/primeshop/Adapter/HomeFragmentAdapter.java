package com.valdavex.primeshop.Adapter;

/**
 * Held as a field by HomeFragment; nothing calls it.
 */
public class HomeFragmentAdapter {
}
