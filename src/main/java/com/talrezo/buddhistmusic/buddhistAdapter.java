/*
 * List adapter that shows one row per entry of nameList, each row pairing a name with a thumbnail
 * loaded through Picasso from the raw resource t_ plus the matching fileList entry. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.talrezo.buddhistmusic;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class buddhistAdapter extends BaseAdapter {

    private String[] nameList, fileList;
    private LayoutInflater inflater;
    private Context context;
    buddhistAdapter(Context c, String[] names, String[] files) {
        nameList = names;
        fileList = files;
        inflater = LayoutInflater.from(c);
        context = c;
    }

    @Override
    public int getCount() {
        // Row count follows nameList alone, so fileList needs at least as many entries.
        return nameList.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is provided; position is the only handle on a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row pays for the findViewById lookups; a recycled one reuses the
        // holder from its tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.row_buddhist_items,null);
            holder = new ViewHolder();
            holder.thumbnail = convertView.findViewById(R.id.imgBuddhistImage);
            holder.nameText = convertView.findViewById(R.id.txtBuddhistName);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        try {
            Uri imageUri = Uri.parse("android.resource://" + context.getPackageName() + "//raw/t_" + fileList[position]);
            // fit() scales the image to the ImageView's measured size, so the load waits until
            // layout has happened.
            Picasso.get().load(imageUri).fit().into(holder.thumbnail);
            holder.nameText.setText(nameList[position]);
        }catch(OutOfMemoryError e){
            // out of memory: the row is left as it was
        }
        return convertView;
    }

    class ViewHolder{
        ImageView thumbnail;
        TextView nameText;
    }
}
