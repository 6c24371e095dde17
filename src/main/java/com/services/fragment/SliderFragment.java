/*
 * Builds a ViewPager in code over slider items passed in the fragment's arguments. newInstance
 * stores the list, and onCreateView reads it back. The anonymous PagerAdapter inflates one
 * item_slider page per item on demand and adds and removes the pages itself.
 */
package com.services.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hotsmovie.newstudioworlds.R;
import com.services.model.SliderItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages through the slider items, a banner and title each; a tap opens the item's url.
 */
public class SliderFragment extends Fragment {

    public static SliderFragment newInstance(ArrayList<SliderItem> sliders) {
        Bundle args = new Bundle();
        // The list travels as Serializable, which is why SliderItem implements it; arguments
        // survive the fragment being recreated.
        args.putSerializable("sliders", sliders);
        SliderFragment fragment = new SliderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must come from newInstance; without arguments, getArguments() is null and
        // this line throws.
        final ArrayList<SliderItem> sliders = (ArrayList<SliderItem>) getArguments().getSerializable("sliders");
        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return sliders.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                final SliderItem slider = sliders.get(position);
                // The page is not attached here; addView below attaches it, because
                // instantiateItem must add its page to the container.
                View page = inflater.inflate(R.layout.item_slider, parent, false);
                ((TextView) page.findViewById(R.id.title)).setText(slider.getHomeTitle());
                Picasso.with(getActivity()).load(slider.getHomeBanner()).into((ImageView) page.findViewById(R.id.image));
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is parsed only on tap; ACTION_VIEW lets the system choose the
                        // app that opens it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slider.getHomeUrl())));
                    }
                });
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                // The object is the page view that instantiateItem returned.
                parent.removeView((View) object);
            }
        });
        return pager;
    }
}
