package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fragment.InvoicesFragment;
import app.util.ClickDebouncer;

import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.ui.activity.CreateInvoiceActivity;
import com.elrelor.android.newFramework.ui.activity.InvoicesActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Invoicing past orders: the invoiceable orders list and the step to the create-invoice screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InvoicesJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
        ClickDebouncer.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    private static InvoicesFragment firstTab(InvoicesActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof InvoicesFragment && ((InvoicesFragment) f).type == 1) {
                return (InvoicesFragment) f;
            }
        }
        throw new AssertionError("no first invoices tab");
    }

    @Test
    public void orderRowShowsTheOrderAndSelectingItCarriesItsAmountToTheCreateScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        InvoicesActivity.launch(app);
        InvoicesActivity screen = JobSteps.openStarted(InvoicesActivity.class);
        InvoicesFragment tab = firstTab(screen);
        await("the orders", () -> tab.adapter != null && !tab.isLoading && tab.adapter.getItemCount() > 0);

        assertEquals(4, tab.adapter.getItemCount());
        View row = JobSteps.laidOutRow(tab.recyclerView, 1);
        assertEquals("A Short History of Rivers", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("29.90", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        View multi = JobSteps.laidOutRow(tab.recyclerView, 2);
        assertEquals("Two poetry courses", ((TextView) multi.findViewById(R.id.tv_content)).getText().toString());

        row.findViewById(R.id.root).performClick();
        await("the invoicing of the order", () -> screen.invoiceJson != null);
        assertEquals("29.90", screen.totalAmount);

        ClickDebouncer.lastClickTime = 0;
        screen.confirmBtn.performClick();
        CreateInvoiceActivity create = JobSteps.openStarted(CreateInvoiceActivity.class);
        assertEquals(Constants.RMBSIGN + " 29.90", ((TextView) create.findViewById(R.id.tv_amount)).getText().toString());
    }
}
