package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.MemberRepository;
import app.fragment.InvoiceListFragment;
import app.fragment.InvoicesFragment;
import app.router.WebViewHelper;

import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.InvoiceInfo;
import com.elrelor.android.newFramework.ui.activity.CreateInvoiceActivity;
import com.elrelor.android.newFramework.ui.activity.InvoiceDetailActivity;
import com.elrelor.android.newFramework.ui.activity.InvoiceManagerActivity;
import com.elrelor.android.newFramework.ui.activity.InvoicesActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Invoicing past orders: the invoiceable orders list, the create-invoice screen and its request. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InvoicesJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    private static InvoicesFragment firstTab(InvoicesActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Of the activity's fragments, the orders tab is the InvoicesFragment whose type is 1.
            // If none is attached the test fails here.
            if (f instanceof InvoicesFragment && ((InvoicesFragment) f).type == 1) {
                return (InvoicesFragment) f;
            }
        }
        throw new AssertionError("no first invoices tab");
    }

    /** A finger taps the field shown with the hint, and types the text into it. */
    private static void type(View form, String hint, String text) {
        EditText field = withHint(form, hint);
        org.junit.Assert.assertNotNull("a field named " + hint, field);
        // The tap goes through the window as a finger's would before the text is set directly.
        JobSteps.fingerTap(field);
        field.setText(text);
    }

    private static EditText withHint(View root, String hint) {
        if (root instanceof EditText && root.isShown() && hint.equals(String.valueOf(((EditText) root).getHint()))) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            EditText found = withHint(((android.view.ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void selectedOrderIsInvoicedWithItsAmountThroughTheCreateScreen() throws Exception {
        Activity main = JobSteps.startToMain(server);
        signIn(main);
        WebViewHelper.openNativeUrl(main, "readerapp://invoice-apply");
        InvoicesActivity screen = JobSteps.openStarted(InvoicesActivity.class);
        InvoicesFragment tab = firstTab(screen);
        // Waits until the adapter exists and loading has ended, so the count below is the full
        // first load.
        await("the orders", () -> tab.adapter != null && !tab.isLoading && tab.adapter.getItemCount() > 0);

        assertEquals(4, tab.adapter.getItemCount());
        View row = JobSteps.shownRow(tab.recyclerView, 1);
        assertEquals("A Short History of Rivers", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("29.90", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        View multi = JobSteps.shownRow(tab.recyclerView, 2);
        assertEquals("Two poetry courses", ((TextView) multi.findViewById(R.id.tv_content)).getText().toString());

        // Tapping the title selects the order; the screen then fills invoiceJson and totalAmount,
        // so the wait is on invoiceJson.
        JobSteps.tapText(row, "A Short History of Rivers");
        await("the invoicing of the order", () -> screen.invoiceJson != null);
        assertEquals("29.90", screen.totalAmount);

        JobSteps.tapText(screen.getWindow().getDecorView(), "去开票");
        CreateInvoiceActivity create = JobSteps.openStarted(CreateInvoiceActivity.class);
        // The create screen shows the same amount after the currency sign and a space, e.g.
        // RMBSIGN + " 29.90".
        assertEquals(Constants.RMBSIGN + " 29.90", ((TextView) create.findViewById(R.id.tv_amount)).getText().toString());

        View form = create.getWindow().getDecorView();
        JobSteps.tapText(form, "个人");
        org.junit.Assert.assertNull("a personal invoice shows no tax number field", withHint(form, "请填写纳税人识别号"));
        // The tax number field shows only for a company, so the company choice must come before
        // the three fields are typed.
        JobSteps.tapText(form, "企业");
        type(form, "请填写企业抬头名称", "M. Reader");
        type(form, "请填写纳税人识别号", "91110000MA01TAX");
        type(form, "请填写邮箱地址", "reader@example.com");
        JobSteps.tapText(create.getWindow().getDecorView(), "提交");
        // Submitting opens a confirmation dialog; the latest dialog is the one whose button is
        // tapped.
        JobSteps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认提交");
        await("the invoice request", create::isFinishing);
        // The orders screen closes too once the request succeeds.
        await("the orders screen to close", screen::isFinishing);

        AtomicReference<List<InvoiceInfo>> sent = new AtomicReference<>();
        // Reads the stored invoice back through the app's own repository call, apart from any
        // screen.
        MemberRepository.getInvoicePage(1, 1).subscribe(page -> sent.set(page.getData()), Throwable::printStackTrace);
        await("the invoice list", () -> sent.get() != null);
        assertEquals(1, sent.get().size());
        assertEquals("M. Reader", sent.get().get(0).getTitle());
        assertEquals("29.90", sent.get().get(0).getAmount());

        WebViewHelper.openNativeUrl(main, "readerapp://invoice-order-list");
        InvoiceManagerActivity invoices = JobSteps.openStarted(InvoiceManagerActivity.class);
        InvoiceListFragment listed = (InvoiceListFragment) invoices.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InvoiceListFragment && ((InvoiceListFragment) f).invoiceType == 1).findFirst().get();
        await("the invoices", () -> listed.adapter != null && listed.adapter.getItemCount() > 0);
        JobSteps.fingerTap(JobSteps.shownRow(listed.recyclerView, 0));
        InvoiceDetailActivity detail = JobSteps.openStarted(InvoiceDetailActivity.class);
        // contentEquals compares the CharSequence as the TextView holds it, with no toString
        // needed.
        await("the invoice's detail", () -> "M. Reader".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        assertEquals("reader@example.com", ((TextView) detail.findViewById(R.id.tv_contact)).getText().toString());
    }

    @Test
    public void theNextPageOfInvoicesIsInsertedBelowTheFirst() throws Exception {
        Activity main = JobSteps.startToMain(server);
        signIn(main);
        // Counts the answered requests in the Rx callbacks, so the wait knows when all 12 are
        // stored.
        AtomicInteger stored = new AtomicInteger();
        for (int i = 0; i < 12; i++) {
            ArrayMap<String, String> form = new ArrayMap<>();
            form.put("title", "Reader " + i);
            form.put("order_type", "1");
            MemberRepository.fetchMessageByMap(form).subscribe(m -> stored.incrementAndGet(), Throwable::printStackTrace);
        }
        await("the invoices stored", () -> stored.get() == 12);
        WebViewHelper.openNativeUrl(main, "readerapp://invoice-order-list");
        InvoiceManagerActivity invoices = JobSteps.openStarted(InvoiceManagerActivity.class);
        InvoiceListFragment listed = (InvoiceListFragment) invoices.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InvoiceListFragment && ((InvoiceListFragment) f).invoiceType == 1).findFirst().get();
        await("the first page", () -> listed.adapter != null && listed.adapter.getItemCount() == 10);
        List<String> told = new ArrayList<>();
        // Registered only after the first page, so only the second page's change is recorded.
        listed.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add(start + "+" + count);
            }
        });
        JobSteps.pullUp(listed.recyclerView);
        await("the second page", () -> listed.adapter.getItemCount() == 12);
        // A RecyclerView reports notifyDataSetChanged through onChanged, not onItemRangeInserted.
        // The single entry "10+2" therefore means the 2 new rows were inserted at position 10,
        // after the first 10.
        assertEquals(Arrays.asList("10+2"), told);
    }
}
