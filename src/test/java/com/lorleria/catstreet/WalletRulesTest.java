package com.lorleria.catstreet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.lorleria.catstreet.ui.activity.newactivity.duihuan.DuiHuanActivity;
import com.lorleria.catstreet.ui.activity.own.WalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Exchange needs a chosen amount; withdrawing starts from the wallet the screen has loaded. */
public class WalletRulesTest extends AppTestBase {

    @Test
    public void exchangeWithoutAChosenAmountAsksForOne() {
        loginAs(newPhone(), "2");
        DuiHuanActivity exchange = start(DuiHuanActivity.class, new Intent(RuntimeEnvironment.getApplication(), DuiHuanActivity.class));
        exchange.findViewById(R.id.duihuan_duihuan).performClick();
        assertEquals("请选择兑换金额", lastToast());
    }

    @Test
    public void withdrawOpensCashWithTheLoadedWallet() {
        loginAs(newPhone(), "2");
        WalletActivity wallet = start(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        TextView withdrawable = wallet.findViewById(R.id.tixiantv);
        waitFor("the wallet", () -> withdrawable.getText().length() > 0);
        wallet.findViewById(R.id.walletqutixian).performClick();
        Intent cash = nextStarted(wallet);
        assertNotNull(cash.getParcelableExtra("wallet"));
        assertNull(lastToast());
    }
}
