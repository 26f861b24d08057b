/*
 * Robolectric tests drive the home screen's Clients and Items tabs through their add buttons,
 * editors and lists, then check both what the tab adapters hold and what the repository stored for
 * the primary business. The static helpers find views by resource id name, tap and settle, type
 * into focused fields, lay out a RecyclerView so its rows exist, and pick the visible fragment of
 * a given type. Every test starts from AppFlow.startToMain. Each screen a tap opens is fetched
 * with AppFlow.next and, after saving, left with AppFlow.finishTo back to its caller, with short
 * waits before lists are read.
 */
package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputAddItemsActivity;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.fragment.ClientFragment;
import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.fragment.ItemsFragment;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

/** Clients and the items catalogue, from Main's tabs. */
@RunWith(RobolectricTestRunner.class)
public class ClientsItemsTest {

    /**
     * Resolves the id name against the root's own resources and package, and throws an
     * AssertionError naming the id instead of returning null. A missing view therefore fails here
     * rather than with a later NullPointerException.
     */
    static View find(View root, String idName) {
        View view = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        if (view == null) {
            throw new AssertionError("no view " + idName);
        }
        return view;
    }

    static void tap(View root, String idName) {
        find(root, idName).performClick();
        AppFlow.settle();
    }

    /** Taps into the field (number fields take typing only while focused) and types. */
    static void type(View root, String idName, String text) {
        EditText field = (EditText) find(root, idName);
        field.requestFocus();
        field.setText(text);
    }

    /** Taps the view of that id in the list's row at that position. */
    static void row(RecyclerView list, int position, String idName) {
        // Measures and lays out the list at a fixed 1080x1920 first, because a RecyclerView that
        // has had no layout pass has bound no rows and findViewHolderForAdapterPosition would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(position).itemView, idName);
    }

    static <T> T shown(MainActivity main, Class<T> cls) {
        // A fragment counts only if it is an instance of cls and also visible, so the tab on
        // screen is chosen over other fragments of that type held by the manager; none matching
        // fails with AssertionError.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> cls.isInstance(f) && f.isVisible())
                .map(cls::cast).findFirst().orElseThrow(AssertionError::new);
    }

    static List<String> names(List<Client> clients) {
        List<String> names = new ArrayList<>();
        for (Client client : clients) {
            names.add(client.getName());
        }
        return names;
    }

    /**
     * Reads the stored clients rather than the adapter's list, so checks see what was actually
     * saved for the primary business.
     */
    static List<String> storedClients() {
        return names(InvoiceRepositoryHolder.getInstance().repository.getAllClient(business()));
    }

    static long business() {
        // The primary business's creation time is the key the repository queries here take.
        return InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
    }

    /** Saves a new client from the client tab's add button. */
    static void addClient(MainActivity main, ClientFragment tab, String name, String phone) {
        tap(tab.requireView(), "fab_btn");
        Activity info = AppFlow.next(main);
        AppFlow.type(info, "input_invoice_client_name_edit", name);
        AppFlow.type(info, "input_invoice_client_phone_edit", phone);
        AppFlow.click(info, "toolbar_right_btn1");
        AppFlow.finishTo(main, info);
        // Gives the tab's list a moment to pick up the save before callers assert on it.
        AppFlow.wait(300);
    }

    /** Clients tab: add two, find one by search, edit one, delete one. */
    @Test
    public void clientsAddSearchEditDelete() {
        MainActivity main = AppFlow.startToMain();
        AppFlow.click(main, "group_3");
        ClientFragment tab = shown(main, ClientFragment.class);
        addClient(main, tab, "Ann Smith", "555-1234");
        addClient(main, tab, "Bob Jones", "+1(555)999");
        // The adapter lists newest first, so Bob, added second, leads.
        assertEquals(List.of("Bob Jones", "Ann Smith"), names(tab.clientAdapter.clients));

        View toolbar = find(tab.requireView(), "toolbar");
        // The toolbar's first right button opens its search field; "ann" then leaves the one
        // matching client.
        tap(toolbar, "toolbar_right_btn0");
        ((EditText) find(toolbar, "toolbar_edittext")).setText("ann");
        AppFlow.wait(300);
        assertEquals(List.of("Ann Smith"), names(tab.clientAdapter.clients));
        tap(toolbar, "toolbar_right_btn0");
        tap(toolbar, "toolbar_right_btn0");
        AppFlow.wait(300);
        assertEquals(2, tab.clientAdapter.clients.size());

        // edit: tap Ann's row, rename her
        row(tab.clientRecyclerView, 1, "client_manage_item");
        Activity edit = AppFlow.next(main);
        AppFlow.type(edit, "input_invoice_client_name_edit", "Ann Baker");
        AppFlow.click(edit, "toolbar_right_btn1");
        AppFlow.finishTo(main, edit);
        AppFlow.wait(300);
        // The repository's order puts the renamed Ann Baker before Bob Jones, unlike the adapter's
        // newest-first order seen above.
        assertEquals(List.of("Ann Baker", "Bob Jones"), storedClients());

        // delete Bob from his editor
        row(tab.clientRecyclerView, 1, "client_manage_item");
        Activity delete = AppFlow.next(main);
        // In the client editor this toolbar button asks to delete, and confirmDialog accepts
        // before the editor is expected to finish.
        AppFlow.click(delete, "toolbar_right_btn0");
        AppFlow.confirmDialog();
        AppFlow.finishTo(main, delete);
        AppFlow.wait(300);
        assertEquals(List.of("Ann Baker"), storedClients());
        assertEquals(List.of("Ann Baker"), names(tab.clientAdapter.clients));
    }

    /** Saves a new catalogue item from the items tab's add button. */
    static void addItem(MainActivity main, ItemsFragment tab, String name, String rate) {
        tap(tab.requireView(), "fab_btn");
        Activity info = AppFlow.next(main);
        AppFlow.type(info, "input_invoice_items_name_edit", name);
        AppFlow.type(info, "input_invoice_items_price_edit", rate);
        AppFlow.click(info, "toolbar_right_btn1");
        AppFlow.finishTo(main, info);
        AppFlow.wait(300);
    }

    /** Items tab: add two, change one's rate; a new invoice picks it, two of them, and its total uses the new rate. */
    @Test
    public void itemsAddEditAndPickForInvoice() {
        MainActivity main = AppFlow.startToMain();
        AppFlow.click(main, "group_4");
        ItemsFragment tab = shown(main, ItemsFragment.class);
        addItem(main, tab, "Hammer", "10");
        addItem(main, tab, "Saw", "25");
        assertEquals(2, tab.itemsAdapter.getItemCount());

        // Position 1 holds Hammer, the first item added, as the name check on the editor confirms.
        row(tab.recyclerView, 1, "items_item");
        Activity edit = AppFlow.next(main);
        assertEquals("Hammer", ((EditText) find(edit.getWindow().getDecorView(), "input_invoice_items_name_edit")).getText().toString());
        AppFlow.type(edit, "input_invoice_items_price_edit", "12");
        AppFlow.click(edit, "toolbar_right_btn1");
        AppFlow.finishTo(main, edit);
        AppFlow.wait(300);
        Items hammer = InvoiceRepositoryHolder.getInstance().repository.getAllItems(business()).stream()
                .filter(i -> "Hammer".equals(i.getName())).findFirst().orElseThrow(AssertionError::new);
        // The rate is stored as text, so it is parsed and compared within 0.001; "12" and "12.0"
        // both pass.
        assertEquals(12.0, Double.parseDouble(hammer.getRate()), 0.001);

        // a new invoice from the invoice tab picks the hammer from the catalogue, quantity 2
        AppFlow.click(main, "group_1");
        tap(shown(main, InvoiceFragment.class).requireView(), "fab_btn");
        InvoiceInputActivity invoice = AppFlow.next(main);
        AppFlow.click(invoice, "input_invoice_items_add");
        Activity picker = AppFlow.next(invoice);
        AppFlow.wait(300);
        RecyclerView list = (RecyclerView) find(picker.getWindow().getDecorView(), "input_invoice_items_recyclerview");
        // Looks up Hammer's index in the picker's adapter. If nothing matches, at stays 0; with
        // duplicates, the last match wins.
        int at = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("Hammer".equals(((InputAddItemsActivity) picker).itemsAdapter.items.get(i).getName())) {
                at = i;
            }
        }
        row(list, at, "items_item");
        Activity line = AppFlow.next(picker);
        AppFlow.type(line, "input_invoice_items_qty_edit", "2");
        AppFlow.click(line, "toolbar_right_btn1");
        AppFlow.finishTo(picker, line);
        AppFlow.finishTo(invoice, picker);
        assertEquals(1, invoice.items.size());
        // The expected total is 24, the edited rate 12 times quantity 2, which shows the invoice
        // took the catalogue's new rate and not the first one, 10.
        assertEquals(24.0, Double.parseDouble(invoice.currentInvoice.getTotal()), 0.001);
    }

    /** An empty name is refused: its error shows and the editor stays open; a bad phone likewise. */
    @Test
    public void clientWithEmptyNameIsRefused() {
        MainActivity main = AppFlow.startToMain();
        AppFlow.click(main, "group_3");
        ClientFragment tab = shown(main, ClientFragment.class);
        tap(tab.requireView(), "fab_btn");
        Activity info = AppFlow.next(main);
        // A snapshot taken before the failed save lets the final check prove that no client was
        // stored.
        List<String> before = storedClients();
        // The name is left empty and the phone holds a space; the test expects both to be refused,
        // though "555-1234" and "+1(555)999" saved in the other test.
        AppFlow.type(info, "input_invoice_client_phone_edit", "555 1234");
        AppFlow.click(info, "toolbar_right_btn1");
        // A refused save keeps the editor open and shows the error groups instead of finishing.
        assertFalse(info.isFinishing());
        assertEquals(View.VISIBLE, find(info.getWindow().getDecorView(), "input_invoice_client_name_error_group").getVisibility());
        assertEquals(View.VISIBLE, find(info.getWindow().getDecorView(), "input_invoice_client_phone_error_group").getVisibility());
        assertEquals(before, storedClients());
    }
}
