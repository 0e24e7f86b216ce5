package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The user's draw codes of the current round (FreeBoxActivity's code grid), one text cell each.
 */
public class MyCodeAdapter extends ArrayAdapter<String> {

    public MyCodeAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
