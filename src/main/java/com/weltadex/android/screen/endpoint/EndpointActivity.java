/*
 * Shows a list of server endpoints where the user can add, edit or pick one, acting as the view
 * side of EndpointPresenter. onCreate injects the presenter through a Dagger component built with
 * this activity as the view, then sets up the toolbar, the add button and the list. The presenter
 * is started in onStart and stopped in onStop; while it runs, it calls back into the view methods
 * to fill the list, show the current endpoint in the toolbar and apply additions and edits.
 * Picking an endpoint ends in a confirmation dialog that finishes the activity with RESULT_OK.
 */
package com.weltadex.android.screen.endpoint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.endpoint.di.EndpointComponent;
import app.endpoint.di.EndpointInjector;
import app.endpoint.di.EndpointModule;
import app.endpoint.dialog.EndpointDialogFragment;

import com.weltadex.android.App;
import com.weltadex.android.R;
import com.weltadex.android.data.endpoint.model.Endpoint;
import com.weltadex.android.utils.Utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.endpoint.view.EndpointView;

import java.util.List;

import timber.log.Timber;

public class EndpointActivity extends AppCompatActivity implements EndpointView {
    /**
     * Assigned during createComponent().inject(this) in onCreate, and read by the adapter
     * listener, the dialogs and the lifecycle methods.
     */
    EndpointPresenter presenter;

    Toolbar toolbar;

    EndpointAdapter adapter;

    /**
     * Connects list rows to the screen: a row tap asks the presenter to select that endpoint, and
     * the edit icon opens the edit dialog with the row's position.
     */
    final EndpointAdapter.EndpointItemListener adapterListener = new EndpointAdapter.EndpointItemListener() {
        @Override
        public void onEndpointSelected(Endpoint endpoint) {
            presenter.selectEndpoint(endpoint);
        }

        @Override
        public void onEditRequested(Endpoint endpoint, int position) {
            showEditDialog(endpoint, position);
        }
    };

    /**
     * The component receives the app-wide Dagger component and an EndpointModule built with this
     * activity.
     */
    private EndpointInjector createComponent() {
        return EndpointComponent.builder()
                .appComponent(App.getDaggerComponent())
                .endpointModule(new EndpointModule(this))
                .build();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, EndpointActivity.class);
    }

    private void setupFab() {
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new EndpointAdapter(adapterListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns RESULT_OK without data, so the caller learns only that a selection was confirmed.
     */
    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A saved endpoint goes to the presenter, which calls onEndpointAdded when the save succeeds.
     */
    void showAddDialog() {
        EndpointDialogFragment dialog = EndpointDialogFragment.newInstance();
        dialog.setOnSaveListener(new EndpointDialogFragment.OnSaveListener() {
            @Override
            public void onSaved(Endpoint endpoint) {
                presenter.saveEndpoint(endpoint);
            }
        });
        dialog.show(getFragmentManager(), EndpointDialogFragment.TAG);
    }

    /**
     * The adapter position travels through the dialog and the presenter unchanged and returns in
     * onEndpointUpdated, where it tells the adapter which row to replace.
     */
    void showEditDialog(final Endpoint endpoint, final int position) {
        EndpointDialogFragment dialog = EndpointDialogFragment.newInstance();
        dialog.configure(true, endpoint);
        dialog.setOnUpdateListener(new EndpointDialogFragment.OnUpdateListener() {
            @Override
            public void onUpdated(Endpoint endpoint) {
                presenter.updateEndpoint(endpoint, position);
            }
        });
        dialog.show(getFragmentManager(), EndpointDialogFragment.TAG);
    }

    /**
     * The dialog cannot be cancelled and has only an OK button, so once it is shown the only way
     * out is finishing with RESULT_OK.
     */
    void showFinishConfirm() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_endpoint_confirm_title);
        builder.setMessage(R.string.dialog_endpoint_confirm_message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finishWithResult();
            }
        });
        builder.show();
    }

    //region View methods
    @Override
    public void showEndpoints(List endpoints) {
        adapter.setEndpoints(endpoints);
    }

    @Override
    public void showEndpointInfo(Endpoint endpoint) {
        // The title shows the endpoint's variant and the subtitle its URL; this relies on
        // setupToolbar having run in onCreate before the presenter starts in onStart.
        toolbar.setTitle(endpoint.variant);
        toolbar.setSubtitle(endpoint.url);
    }

    @Override
    public void onEndpointAdded(Endpoint endpoint) {
        adapter.addEndpoint(endpoint);
    }

    @Override
    public void onEndpointUpdated(Endpoint endpoint, int position) {
        adapter.updateEndpoint(position, endpoint);
    }

    /**
     * The presenter calls this right after storing a selected endpoint; the endpoint is logged and
     * the finish confirmation is shown.
     */
    @Override
    public void onEndpointError(Endpoint endpoint) {
        Timber.d(endpoint.toString());
        showFinishConfirm();
    }
    //endregion

    //region Android lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before any use of presenter, and the views must be set up before
        // onStart lets the presenter call the view methods.
        createComponent().inject(this);
        setContentView(R.layout.activity_endpoint);
        setupToolbar();
        setupFab();
        setupRecyclerView();
    }

    /**
     * Same scrim and insets handling as the scanner screen: the insets request is made now, or on
     * first attach if the decor view is not attached yet.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final View decorView = getWindow().getDecorView();
        Utility.Companion.applyScrimToStatusBarNavBar(this, getWindow());
        if(decorView.isAttachedToWindow())
            ViewCompat.requestApplyInsets(decorView);
        else
            decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    decorView.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(decorView);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start shows the stored endpoint and reloads the list, so the data is fetched again
        // every time the screen becomes visible.
        presenter.start();
    }

    @Override
    protected void onStop() {
        // Cancels the pending requests before the activity stops, so their results are not
        // delivered to a stopped screen.
        presenter.stop();
        super.onStop();
    }
    //endregion
}
