package com.valdavex.primeshop.Utils;

/**
 * Held as a field by LoginActivity; nothing calls it.
 */
public class ConnectionCheck {
}
