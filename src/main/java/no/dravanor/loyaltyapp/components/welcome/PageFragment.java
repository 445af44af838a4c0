/*
 * Shows one welcome page: an image loaded with Glide and a description string. Factory.newInstance
 * copies the model's two resource ids into the argument bundle, and onCreate reads them back into
 * fields. onCreateView inflates the page layout, then onViewCreated binds the image and text to
 * views found through findCachedView. The view cache is cleared in onDestroyView so a later view
 * never receives views from a destroyed one.
 */
package no.dravanor.loyaltyapp.components.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PageFragment extends Fragment {
    public static final Factory factory = new Factory(null);
    private Integer imageResId;
    private Integer descriptionResId;
    /**
     * Maps view id to view; created on first lookup.
     */
    private HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view or finds it under getView() and stores it; returns null before a
     * view exists. A stored null counts as a miss and is looked up again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments both fields stay null and the not-null checks in onViewCreated throw;
        // a missing key gives 0 from getInt.
        this.imageResId = arguments != null ? Integer.valueOf(arguments.getInt("image_res_id")) : null;
        Bundle arguments2 = getArguments();
        this.descriptionResId = arguments2 != null ? Integer.valueOf(arguments2.getInt("description_res_id")) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(LayoutIds.pageLayout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RequestManager requestManager = Glide.with(view.getContext());
        Integer image = this.imageResId;
        Intrinsics.checkNotNull(image);
        // The id is passed as an Integer, so Glide loads it as a resource id.
        requestManager.load(image).into((ImageView) findCachedView(R.id.image));
        TextView description = (TextView) findCachedView(R.id.description);
        Intrinsics.checkNotNullExpressionValue(description, "description");
        Integer num = this.descriptionResId;
        Intrinsics.checkNotNull(num);
        // descriptionResId is resolved as a string resource here.
        description.setText(getString(num.intValue()));
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PageFragment newInstance(PageModel model) {
            Intrinsics.checkNotNullParameter(model, "model");
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            // The ids go into arguments because the framework keeps a fragment's arguments when it
            // recreates that fragment, whereas fields set after construction are lost.
            args.putInt("image_res_id", model.getImageResId());
            args.putInt("description_res_id", model.getDescriptionResId());
            fragment.setArguments(args);
            return fragment;
        }
    }
}
