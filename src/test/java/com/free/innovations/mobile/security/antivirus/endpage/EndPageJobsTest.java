package com.free.innovations.mobile.security.antivirus.endpage;

import static com.free.innovations.mobile.security.antivirus.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.Taps;
import com.free.innovations.mobile.security.antivirus.boost.BoostActivity;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.cpu.TempActivity;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EndPageJobsTest {

    @Before
    public void freshSingletons() throws Exception {
        Taps.freshBus();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs a memory boost to its end and returns the screen once its result page has settled. */
    private static BoostActivity boostToTheEnd() {
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        for (int i = 0; i < 60 && boost.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // the icon turns, then the guide comes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return boost;
    }

    private static boolean shown(View view) {
        return view.isShown();
    }

    @Test
    public void afterABoostTheResultPageShowsItsHeaderAndTheDeviceTiles() throws Exception {
        BoostActivity boost = boostToTheEnd();
        View page = boost.findViewById(R.id.end_page_base_end_parent_layout);
        // the header moved up over the guide (no hot words fetched: an empty one)
        assertEquals(boost.getString(R.string.memory_boost_result_title),
                ((TextView) page.findViewById(R.id.end_page_tittle_to_tv)).getText().toString());
        // the device tiles, the boosted memory left out
        assertTrue(!shown(page.findViewById(R.id.endpage_memory_info)));
        assertTrue(shown(page.findViewById(R.id.endpage_cpu_info)) && shown(page.findViewById(R.id.endpage_battery_info))
                && shown(page.findViewById(R.id.endpage_storage_info)));
        // a tile opens its feature in place of the result page
        tap(page.findViewById(R.id.endpage_cpu_info));
        Intent next;
        Intent last = null;
        while ((next = shadowOf(boost).getNextStartedActivity()) != null) {
            last = next;
        }
        assertEquals(TempActivity.class.getName(), last.getComponent().getClassName());
        assertTrue(boost.isFinishing());
    }

    @Test
    public void hotWordGuideSearchesTheTappedWord() throws Exception {
        StringBuilder json = new StringBuilder("{\"hotwords\":[");
        for (int i = 0; i < 9; i++) {
            json.append(i == 0 ? "" : ",").append("{\"title\":\"word").append(i).append("\",\"keyword\":\"k").append(i)
                    .append("\",\"cover_image_url\":\"file:///none").append(i).append(".png\"}");
        }
        new SearchRepositoryImpl(app).setDetail(new Gson().fromJson(json + "]}", HotWordResponse.class));
        BoostActivity boost = boostToTheEnd();
        // the resident service runs the searches picked outside the browser
        Robolectric.buildService(DroidService.class).create();
        View page = boost.findViewById(R.id.end_page_base_end_parent_layout);
        assertTrue(shown(page.findViewById(R.id.end_page_hot_word_layout)));
        RecyclerView words = page.findViewById(R.id.end_page_hot_word_recycle);
        words.measure(0, 0);
        words.layout(0, 0, 480, 2000);
        View first = words.findViewHolderForAdapterPosition(0).itemView;
        tap(first);
        Intent search = null;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (SearchActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                search = next;
            }
        }
        assertTrue(search != null);
    }

    @Test
    public void crossPromotionCardOpensItsLink() throws Exception {
        // the config server weighs only the cross-promoted app: its card (guide item 5) comes
        new ConfigRepository(app).setServiceConfig(new Gson().fromJson("{\"appWeight\":10}", ServiceConfigModel.class));
        BoostActivity boost = boostToTheEnd();
        View card = boost.findViewById(R.id.endpage_guide);
        assertTrue(shown(card));
        assertEquals("Messenger Plus", ((TextView) card.findViewById(R.id.endpage_guide_title)).getText().toString());
        tap(card.findViewById(R.id.endpage_guide_btn));
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://app.appsflyer.com/"));
    }
}
