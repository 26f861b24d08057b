/*
 * A TypeToken subclass that keeps List<Client>, so Gson can parse a JSON array into typed clients.
 */
package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Client;

import java.util.List;

class ClientListType extends TypeToken<List<Client>> {
    public ClientListType() {
    }
}
