/*
 * Copies type, id, flag and title at construction and fills two lists. imageUrls gets one string
 * per array slot, while resources keeps only the object entries, as MaterialResource. json must
 * not be null.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The creative of an ad: type, id, flag, image URLs and resources.
 */
// The server's key names are not in this tree; each model reads the keys named after its own fields.
public class AdMaterial {
    private int type;
    private int id;
    private int flag;
    private String title;
    private final List<String> imageUrls = new ArrayList<>();
    private final List<MaterialResource> resources = new ArrayList<>();

    public AdMaterial(JSONObject json) {
        // Numeric keys give 0 and title gives "" when absent.
        this.type = json.optInt("type");
        this.id = json.optInt("id");
        this.flag = json.optInt("flag");
        this.title = json.optString("title");
        JSONArray urls = json.optJSONArray("imageUrls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                // Every slot adds an entry, so list indexes match the array's, and a non-string
                // entry becomes its text.
                imageUrls.add(urls.optString(i));
            }
        }
        JSONArray res = json.optJSONArray("resources");
        if (res != null) {
            for (int i = 0; i < res.length(); i++) {
                JSONObject o = res.optJSONObject(i);
                if (o != null) {
                    // Entries that are not objects are dropped, so here indexes can differ from
                    // the array's.
                    resources.add(new MaterialResource(o));
                }
            }
        }
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageUrls() {
        // Both getters return the live lists, so changes a caller makes are seen by every other
        // holder of this material.
        return imageUrls;
    }

    public List<MaterialResource> getResources() {
        return resources;
    }
}
