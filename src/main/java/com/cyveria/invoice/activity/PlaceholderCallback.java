/*
 * Declares a subscription-adapter listener type with no members of its own.
 */
package com.cyveria.invoice.activity;

import app.adapter.SubscriptionAdapter;

public final class PlaceholderCallback implements SubscriptionAdapter.SubscriptionListener {
}
