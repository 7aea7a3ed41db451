/*
 * Checks two static rules of the ddq presenter directly, without Android: which round-state string
 * resource roundState returns for a set of inputs, and which list index currentRound picks for
 * three rounds starting at 100, 200 and 300.
 */
package com.selvedex.shoppingguide.page.index.ddq.presenter;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.selvedex.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import org.junit.Test;

import java.util.ArrayList;

import static com.selvedex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl.*;
import static org.junit.Assert.assertEquals;

public class IndexDdqPresenterImplTest {
    @Test
    public void roundStateRule() {
        // With the first flag true, the third argument alone decides the case: 1 gives running and
        // 0 gives coming.
        assertEquals(R.string.ddq_round_running, roundState(true, 100, 1, 200));
        assertEquals(R.string.ddq_round_coming, roundState(true, 100, 0, 200));
        // With the flag false, the second argument is compared with the last: 100 below 200 gives
        // started, 300 above it gives coming.
        assertEquals(R.string.ddq_round_started, roundState(false, 100, 1, 200));
        assertEquals(R.string.ddq_round_coming, roundState(false, 300, 1, 200));
    }

    @Test
    public void currentRoundRule() {
        DdqNewDataBean data = new DdqNewDataBean();
        data.setList(new ArrayList<>());
        for (long start : new long[]{100, 200, 300}) {
            DdqNewListBean round = new DdqNewListBean();
            round.setStart_time(start);
            data.getList().add(round);
        }
        data.setCurrent_round("300");
        // An explicit current_round "300" wins even though time 250 falls inside the round
        // starting at 200.
        assertEquals(2, currentRound(data, 250));
        data.setCurrent_round(null);
        // Without current_round, the last round whose start is at or before the time is chosen:
        // 250 passes 100 and 200, so index 1, while 50 comes before every start and gives index 0.
        assertEquals(1, currentRound(data, 250));
        assertEquals(0, currentRound(data, 50));
    }
}
