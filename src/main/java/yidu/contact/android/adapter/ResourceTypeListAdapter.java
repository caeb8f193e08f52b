/*
 * Fills an adapter view with resource types, at most eight cells, each with a small picture and a
 * name, and opens ResourceListActivity for the tapped type. getView reuses cells through a
 * ViewHolder kept in the view's tag. The click listener passes the whole type list and the chosen
 * type's code to the next screen.
 */
package yidu.contact.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.activity.ResourceListActivity;
import yidu.contact.android.entity.ResourceTypeEntity;

public class ResourceTypeListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;

    /**
     * Held by reference with the caller; it must not be null, since getCount calls size() on it.
     */
    private List<ResourceTypeEntity> resourceTypeEntityList;

    public ResourceTypeListAdapter(Context context, List<ResourceTypeEntity> resourceTypeEntityList) {
        mInflater = LayoutInflater.from(context);
        this.context=context;
        this.resourceTypeEntityList = resourceTypeEntityList;

    }

    /**
     * Replaces the list reference and asks the attached view to redraw; the new list must not be
     * null either.
     */
    public void setData(List<ResourceTypeEntity> data) {
        this.resourceTypeEntityList = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Caps the cell count: twelve types give 8 cells and five give 5, so the view shows
        // entries 0 to 7 at most.
        if (resourceTypeEntityList.size() > 8) {
            return 8;
        } else {
            return resourceTypeEntityList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return resourceTypeEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh cell is inflated and its holder stored as the tag; a recycled cell returns its
        // holder from the tag, so the view lookup runs once per cell.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_resource_type_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ResourceTypeEntity resourceTypeEntity = resourceTypeEntityList.get(position);
        viewHolder.tvResourceType.setText(resourceTypeEntity.getBizResTypeName());
        // A null or empty small picture clears the image a reused row may still show; Uri.parse
        // would throw on null.
        if (resourceTypeEntity.getBizResTypePicSmall() != null && !resourceTypeEntity.getBizResTypePicSmall().equals("")) {
            Uri uri = Uri.parse(resourceTypeEntity.getBizResTypePicSmall());
            viewHolder.sdvResourceType.setImageURI(uri);
        } else {
            viewHolder.sdvResourceType.setImageURI((Uri) null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResourceListActivity.class);
                // The list is sent as a Serializable extra, so its runtime class must be
                // serializable (an ArrayList is); otherwise the cast throws when the cell is
                // tapped.
                intent.putExtra("HOME_TO_RESOURCE_TYPE_LIST",(Serializable) resourceTypeEntityList);
                intent.putExtra("HOME_TO_RESOURCE_TYPE",resourceTypeEntity.getBizResTypeCode());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.sdv_resource_type)
        SimpleDraweeView sdvResourceType;
        @BindView(R.id.tv_resource_type)
        TextView tvResourceType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
