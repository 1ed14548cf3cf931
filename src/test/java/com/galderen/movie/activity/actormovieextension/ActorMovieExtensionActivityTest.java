package com.galderen.movie.activity.actormovieextension;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.search.SearchActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An actor's movies: the posters of the stand-in's movies the actor plays in, the search page
 * from the title bar, and an actor with no movies closing the page with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ActorMovieExtensionActivityTest {

    @Before
    public void signIn() {
        OtherVersionSession.signIn("13800000001", "246810");
    }

    private static ActorMovieExtensionActivity open(String actor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorMovieExtensionActivity.class)
                .putExtra("ACTOR_MOVIE_EXTENSION_NAME", actor);
        return Robolectric.buildActivity(ActorMovieExtensionActivity.class, intent).setup().get();
    }

    @Test
    public void theActorsMoviesThenSearch() {
        ActorMovieExtensionActivity activity = open("陈默");
        assertEquals("陈默", ((TextView) activity.findViewById(R.id.top_title_content)).getText().toString());
        RecyclerView posters = activity.findViewById(R.id.recycler_actor_movie_extension);
        await(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.img_right).performClick();
        assertEquals(SearchActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anActorWithoutMoviesClosesThePage() {
        ActorMovieExtensionActivity activity = open("无名氏");
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.text_wrong_data), ShadowToast.getTextOfLatestToast());
    }
}
