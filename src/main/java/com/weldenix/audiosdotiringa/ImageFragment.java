package com.weldenix.audiosdotiringa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import n.a.a.d.b_2;

/**
 * Simple fragment implementation for showing image.
 */
public class ImageFragment extends Fragment implements b_2
{
    /**
     * Holds the last render made by c(). It is assigned on the UI thread and stays null until the
     * first render finishes.
     */
    private Bitmap snapshot;
    protected ImageView contentImage ;
    private View container;

    public static ImageFragment newInstance(int pageNumber)
    {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        // The key is the fully qualified name of Integer, so any reader of the page number must
        // use the same key.
        args.putInt(Integer.class.getName(), pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    // Renders the container view into a bitmap on the UI thread, which alone may draw the view.
    @Override
    public void c() {
        container.post(new Runnable()
        {
            @Override
            public void run()
            {
                // container is only set in onViewCreated, so c() must run after that.
                // Bitmap.createBitmap throws when the width or height is zero, for example before
                // layout.
                Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                container.draw(canvas);
                snapshot = bitmap;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same key as newInstance. A fragment created any other way has no arguments
        // here.
        getArguments().getInt(Integer.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_main, container, false);

        contentImage = rootView.findViewById(R.id.image_content);
        contentImage.setClickable(true);
        contentImage.setFocusable(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up only after the view exists, so c() has something to measure.
        container = view.findViewById(R.id.container);
    }
}
