/*
 * Fetches a list of quotes from a web service whose base URL and key come from stored preferences,
 * then shows them in a two-column grid with placeholder entries mixed in. onCreate binds the views
 * first and then starts the request. The callbacks hide the progress bar and either pass the quote
 * list to showGreetings or show the no-data text. The loaded list stays in quoteData so that, when
 * the adapter reports an item it cannot show, refreshAdapter can rebuild the grid from the quotes
 * alone.
 */
package rose.photo.frame.flower.editor.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.QuotesAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.AppConfig;

import photoeditor.core.CircularRevealUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rose.photo.frame.flower.editor.QuotesModel.Datum;
import rose.photo.frame.flower.editor.QuotesModel.Greetings;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.downloader.webservices.api.RetrofitApiInterface;

public class RoseQuoteActivity extends AppCompatActivity implements QuotesAdapter.FallbackListener {
    ImageView backButton;
    RecyclerView recyclerView;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    TextView noDataText;
    /**
     * Last quote list returned by the service; refreshAdapter reuses it to rebuild the rows
     * without placeholders.
     */
    List<Datum> quoteData;
    QuotesAdapter adapter;
    /**
     * Rows handed to the adapter: plain Object placeholders mixed with Datum quotes.
     */
    ArrayList<Object> items;

    /**
     * Builds a new Retrofit client on each call from the stored domain, so a changed domain
     * preference takes effect on the next load.
     */
    private void loadGreetings() {
        String domain = PrefStore.getString(AppConfig.domainUrlKey, "");
        RetrofitApiInterface stickerInterface = new Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitApiInterface.class);

        Call<Greetings> stickerCall =
                stickerInterface.getGreetings(PrefStore.getString(AppConfig.apiKey, ""),
                        AppConfig.appPackageName);
        // Shown before the request is queued; both callbacks hide it again.
        loader.setVisibility(View.VISIBLE);
        // Retrofit runs the request off the main thread and delivers these callbacks on the
        // Android main thread, so they can update views directly.
        stickerCall.enqueue(new Callback<Greetings>() {
            @Override
            public void onResponse(Call<Greetings> call, Response<Greetings> response) {
                RoseQuoteActivity.this.loader.setVisibility(View.GONE);
                // Only a successful response updates the list. Any other status shows the no-data
                // text, as a failure does.
                if (response.isSuccessful()) {
                    // A successful response must carry a body here; a null body makes
                    // requireNonNull throw NullPointerException.
                    Greetings stickerCategoryModel = Objects.requireNonNull(response.body());
                    quoteData = stickerCategoryModel.getData();
                    showGreetings(quoteData);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<Greetings> call, Throwable t) {
                RoseQuoteActivity.this.loader.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
        });
    }

    ProgressBar loader;

    private void showGreetings(List<Datum> quoteData) {
        if (quoteData.size() > 0) {

            items = new ArrayList<>();
            // A placeholder entry goes before the first quote and then before every third one
            for (int i = 0, temp = 0; i < quoteData.size(); i++) {
                if (temp == i) {
                    items.add(new Object());
                    temp = temp + 3;
                }
                items.add(quoteData.get(i));
            }

            noDataText.setVisibility(View.GONE);
            // Two columns per row.
            RecyclerView.LayoutManager recyclerLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(recyclerLayoutManager);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setHasFixedSize(true);
            adapter = new QuotesAdapter(this, items, this);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } else {
            // An empty list from a successful response shows the same no-data text as a failed
            // call.
            noDataText.setVisibility(View.VISIBLE);
        }

    }

    // Replaces the list with the loaded quotes only, without placeholder entries
    private void refreshAdapter() {
        // Empties and refills the same list object that was passed to the adapter's constructor,
        // then hands it to setItems.
        items.clear();
        items.addAll(quoteData);
        adapter.setItems(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rose_quote);
        CircularRevealUtils.showFeedbackIfNeeded(this);
        recyclerView = findViewById(R.id.greetingsRecycler);
        backButton = findViewById(R.id.iv_back);
        shimmerLayout = findViewById(R.id.shimmer_300);
        adContainer = findViewById(R.id.linear_ad);
        noDataText = findViewById(R.id.tvNoData);
        loader = findViewById(R.id.loaderForGreetings);
        setupListeners();
        LocaleManager.applySavedLocale(this);
        // Runs last because the request and its callbacks use loader and noDataText, which must
        // already be bound.
        loadGreetings();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setupListeners() {
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale, so resources resolve in the chosen
        // language from the first inflation.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    @Override
    public void onItemUnavailable(int position) {
        // Posting moves the rebuild to a later main-thread message instead of changing the
        // adapter's data inside its own callback.
        recyclerView.post(() -> refreshAdapter());
    }
}
