package com.weltadex.android.data.microservice.source.streamBet;

import static org.junit.Assert.assertEquals;

import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.source.streamBet.sport.SportRepository;

import io.reactivex.rxjava3.subscribers.TestSubscriber;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.SocketStandIn;

@RunWith(RobolectricTestRunner.class)
public class SportRepositoryTest {

    @Test
    public void subscribedEventGetsItsDataThenLiveUpdates() {
        SportRepository repository = new SportRepository(new OkHttpClient(), SocketStandIn.edpUrl());
        TestSubscriber<Datum> data = repository.subscribeToDatumUpdate().test();
        TestSubscriber<Live> live = repository.subscribeToLiveUpdate().test();
        repository.subscribe();
        repository.subscribeWithEventId(1001L, 2);

        SocketStandIn.awaitValues(data, 1);
        Datum datum = data.values().get(0);
        assertEquals("Arsenal v Chelsea", datum.getName());
        assertEquals(2, datum.getMarkets().size());
        assertEquals(3, datum.getMarketsCount());

        SocketStandIn.awaitValues(live, 1);
        Live update = live.values().get(0);
        assertEquals(Live.Type.PRICE, update.getType());
        assertEquals("30001", update.getEvent().getMarket().getOutcome().getId());
        assertEquals(13, update.getEvent().getMarket().getOutcome().getLivePrice().getFractionalNum());
        repository.unsubscribe();
    }
}
