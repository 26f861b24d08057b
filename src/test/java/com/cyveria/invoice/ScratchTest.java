package com.cyveria.invoice;

import static org.junit.Assert.*;

import com.cyveria.invoice.model.*;
import app.invoice.dao.InvoiceRepositoryHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void smoke() {
        InvoiceRepositoryImpl r = InvoiceRepositoryHolder.getInstance().repository;
        Business b = new Business();
        b.setCreateTime(5);
        b.setName("Acme");
        assertEquals(Long.valueOf(5), r.insertBusiness(b).blockingGet());
        assertEquals("Acme", r.getBusinessById(5).getName());
        Client c = new Client(); c.setCreateTime(7); c.setBusinessId(5); c.setName("Bob");
        r.insertOrReplaceClient(c).blockingGet();
        assertEquals(1, r.getAllClient(5).size());
        assertEquals(Integer.valueOf(1), r.delete(c).blockingGet());
    }
}
