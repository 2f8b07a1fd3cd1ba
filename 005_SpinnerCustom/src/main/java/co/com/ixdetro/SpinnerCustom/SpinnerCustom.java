/*
 * Builds an App Inventor extension that puts an Android Spinner inside a HorizontalArrangement,
 * with one row per image-and-label pair. Create turns the two lists into Row objects and hands
 * them to CustomAdapter. It then replaces the arrangement's children with the new spinner.
 * CustomAdapter builds a CustomAdapterView for each shown row and loads its picture through Glide,
 * from a URI chosen by getUri. The properties only store sizes, font and color in fields that each
 * row view reads when it is built, so set them before the rows are first drawn. A user's pick
 * reaches the blocks through AfterSelecting, with a 1-based index.
 */
package co.com.ixdetro.SpinnerCustom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Declared non-visible, so App Inventor gives it no view of its own; the spinner it shows lives in
 * the arrangement passed to Create.
 */
@DesignerComponent(version = SpinnerCustom.VERSION,
    category = ComponentCategory.EXTENSION,
    description = "",
    nonVisible = true,
    iconName = "https://drive.google.com/uc?export=download&id=16NoPY0S-eFv76lzLyaDkVgnr1QY7x0wC")
@SimpleObject(external = true)
@UsesLibraries(libraries = "glide-3.7.0.jar")

public class SpinnerCustom extends AndroidNonvisibleComponent implements Component {

    public static final int VERSION = 1;
    private static final String LOG_TAG = "";

    /**
     * True inside the companion's ReplForm, where fonts and images are read as files under
     * external storage instead of from the APK's assets.
     */
    private boolean isRepl = false;
    private Activity activity;
    private ComponentContainer container;
    private Context context;

    private EditText filtro;
    private Spinner listView;
    /**
     * Rows of the current spinner, replaced on each Create; the item listener reads the picked
     * row's image and label from here.
     */
    private List<Row> rows;
    private CustomAdapter adapter;

    private HorizontalArrangement layout = null;
    /*Texto*/
    private int textColor = Color.BLACK;
    private Typeface fontCustom;
    private int fontSizeText1 = 16;
    private int pxpan = 2;
    private int imageSizeX = 56;
    private int imageSizeY = 56;

    private LinearLayout panelImagen = null;

    /**
     * Reset on each Create so that the new spinner's first selection callback is ignored.
     */
    private boolean firstrun = true;

    private String measure = "";
    /**
     * Row height in dp, turned into pixels by getPixels when each row view is built.
     */
    private int sizedpiView = 56;

    /**
     * 0-based position from SelectionIndex, kept so that Create can apply it to a spinner built
     * later.
     */
    int indexValue = 0;

    /**
     * Read once in the constructor; width in pixels and density drive every row size.
     */
    private DisplayMetrics display;
    private int width;
    private int height;
    private float density;

    /**
     * Row width as a percentage of the screen width: 80 on a 1080 px screen gives 864 px.
     */
    private float widthView = 80;

    /**
     * Label's left margin in dp, which keeps the text clear of the image drawn at the row's left
     * edge.
     */
    private int textLeftMargin = 56;

    /**
     * Label size, passed to TextView.setTextSize, which reads it in scaled pixels.
     */
    int sizeAddress = 14;
    float sizeCapitalLetter = 0.5f;
    int colorAddress = Color.BLACK;

    public SpinnerCustom(ComponentContainer container) {
        super(container.$form());

        if (super.$form() instanceof ReplForm)
            isRepl = true;

        this.container = container;
        context = container.$context();

        Log.d(LOG_TAG, "SpinnerCustom");

        // The form's context is cast to Activity; App Inventor forms are activities.
        activity = (Activity) context;

        display = context.getResources().getDisplayMetrics();
        width = display.widthPixels;
        height = display.heightPixels;
        density = display.density;
    }

    @SimpleFunction(description = "")
    public void Create(HorizontalArrangement input, final YailList listImages, final YailList listText2) {

        // labels needs at least as many items as images, since the loop runs over the images'
        // length and reads labels[i] at each step; extra labels are ignored.
        final String[] images = listImages.toStringArray();
        final String[] labels = listText2.toStringArray();

        // A new Spinner is made on every call, so the listener and selection of an earlier Create
        // do not carry over.
        listView = new Spinner(context);
        firstrun = true;

        rows = null;

        rows = new ArrayList<Row>(images.length);

        for (int i = 0; i < images.length; i++) {
            Row row = new Row();
            row.setImage(images[i]);
            row.setLabel(labels[i]);
            row.setID(i);
            row.setPositionInit(i);
            rows.add(row);
        }

        adapter = null;

        // The adapter keeps this same rows list, so the drawn rows and the listener read the same
        // objects.
        adapter = new CustomAdapter(context, rows);

        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

        listView.setAdapter(adapter);
        // A SelectionIndex set before Create selects its row in the new spinner when the new list
        // has it; otherwise the new spinner shows its first row.
        if (indexValue < rows.size())
            listView.setSelection(indexValue);

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's initial selection, reported when it is first laid out, is no
                // choice: it raises nothing.
                if (firstrun) {
                    firstrun = false;
                    return;
                }
                listView.setSelection(position);
                // position is 0-based; adding 1 gives the block-side index, so picking the third
                // row raises AfterSelecting(3, ...).
                AfterSelecting(position + 1, rows.get(position).getImage(), rows.get(position).getLabel());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        ViewGroup.LayoutParams tpr = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup horizontalarra = (ViewGroup) input.getView();
        // Clearing the arrangement first means a repeated Create replaces the old spinner instead
        // of adding a second one beside it.
        horizontalarra.removeAllViews();

        horizontalarra.addView(listView, tpr);

    }


    @SimpleFunction(description = "")
    public void DisplayDropdown() {
        // Opens the dropdown as a tap would; Create must have run first, since listView is only
        // assigned there.
        listView.performClick();
    }

    @DesignerProperty(defaultValue = "56", editorType = "non_negative_float")
    @SimpleProperty()
    public void HightView(int value) {
        // Read when a row view is built; rows already built keep their old height.
        sizedpiView = value;

    }


    @SimpleProperty(
            category = PropertyCategory.BEHAVIOR,
            description = "")
    public void SelectionIndex(final int index) {
        // Converts the 1-based block index to the spinner's 0-based position. Before Create the
        // list view is null, so indexValue is stored for Create to select.
        indexValue = index - 1;

        if (listView != null)
            listView.setSelection(indexValue);
    }


    @DesignerProperty(defaultValue = "80", editorType = "non_negative_float")
    @SimpleProperty()
    public void WidthView(float value) {
        widthView = value;

    }

    @DesignerProperty(defaultValue = "56", editorType = "non_negative_float")
    @SimpleProperty()
    public void TextLeftMargin(int value) {
        textLeftMargin = value;

    }

    @DesignerProperty(defaultValue = "", editorType = "asset")
    @SimpleProperty
    public void TextCustomFont(final String pathTextFont) {

        // Any failure, such as a missing file, falls back to the default typeface.
        try {
            if (isRepl)
                fontCustom = Typeface.createFromFile("/mnt/sdcard/AppInventor/assets/" + pathTextFont);
            else {
                fontCustom = Typeface.createFromAsset(context.getAssets(), pathTextFont);
            }

        } catch (Exception e) {
            fontCustom = Typeface.DEFAULT;
        }

    }

    @DesignerProperty(defaultValue = "14", editorType = "non_negative_float")
    @SimpleProperty
    public void TextSize(int fontSize) {
        sizeAddress = fontSize;
    }

    @DesignerProperty(defaultValue = "0.5", editorType = "non_negative_float")
    @SimpleProperty
    public void FlagSize(float value) {
        // Scale factor on the image width.
        sizeCapitalLetter = value;
    }

    @DesignerProperty(defaultValue = Component.DEFAULT_VALUE_COLOR_BLACK, editorType = "color")
    @SimpleProperty(
            description = "")
    public void TextColor(final int color) {
        colorAddress = color;
    }

    /*Funciones auxiliares*/
    /**
     * Converts density-independent pixels to pixels
     **/
    private int getPixels(final int dp) {
        // Truncates toward zero: 12 dp at density 1.5 gives 18 px, and 13 dp gives 19 px from
        // 19.5.
        return (int) (dp * density);
    }

    /**
     * Carries the 1-based index, the row's image source exactly as given to Create, and its label.
     */
    @SimpleEvent(
            description = "")
    public void AfterSelecting(final int selectionIndex, final String url, final String text2) {
        //called when the user picks a value
        EventDispatcher.dispatchEvent(this, "AfterSelecting", selectionIndex, url, text2);
    }

    /**
     * One spinner entry: the image source string and label from Create, with its list index stored
     * in both id and positionInit.
     */
    public class Row {
        private String image;
        private String label;
        private int id;
        private int positionInit;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /*label*/
        public String getLabel() {
            return label;
        }

        public void setLabel(String value) {
            this.label = value;
        }

        /*ID*/
        public void setID(int value) {
            this.id = value;
        }

        public int getID() {
            return id;
        }

        /*ID PositionInit*/
        public void setPositionInit(int value) {
            this.positionInit = value;
        }

        public int getPositionInit() {
            return positionInit;
        }

    }

    /**
     * Builds both the closed spinner's view and each dropdown item as a CustomAdapterView;
     * ArrayAdapter gets resource id 0 because neither override inflates a layout.
     */
    public class CustomAdapter extends ArrayAdapter<Row> {
        private Context context;
        private List<Row> objects;

        public CustomAdapter(Context context, List<Row> objects) {
            super(context, 0, objects);
            this.objects = objects;
            this.context = context;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            Row row = objects.get(position);

            // A recycled convertView came from this adapter, so it is a CustomAdapterView and only
            // its label and image need resetting.
            if (convertView == null) {

                CustomAdapterView v = new CustomAdapterView(context);

                v.label.setText(row.getLabel());

                // Shows a light-gray placeholder until the image arrives and caches it on disk;
                // loading into an ImageView cancels any earlier load into that view, so a recycled
                // row drops its previous request.
                Glide.with(context).load(getUri(row.getImage()))
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(v.image);

                convertView = v;

            } else {

                ((CustomAdapterView) convertView).label.setText(row.getLabel());

                Glide.with(context).load(getUri(row.getImage()))
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(((CustomAdapterView) convertView).image);

            }

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Row row = objects.get(position);

            // Same row building as getDropDownView, used for the item shown in the closed spinner.
            if (convertView == null) {

                CustomAdapterView v = new CustomAdapterView(context);

                v.label.setText(row.getLabel());

                Glide.with(context).load(getUri(row.getImage()))
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(v.image);

                convertView = v;

            } else {

                ((CustomAdapterView) convertView).label.setText(row.getLabel());

                Glide.with(context).load(getUri(row.getImage()))
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(((CustomAdapterView) convertView).image);

            }

            return convertView;
        }

    }

    /**
     * An outer RelativeLayout sized from WidthView and HightView holds an inset container with the
     * image and label, both at its left edge and centered vertically.
     */
    class CustomAdapterView extends RelativeLayout {

        public ImageView image = null;
        public TextView label = null;
        public RelativeLayout contenedor;

        public GradientDrawable shape;
        public RoundCornerLayout framelayoutRound;

        /**
         * Field initializers run before the constructor body and read width and sizeCapitalLetter
         * at that moment: on a 1080 px screen at density 2 with FlagSize 0.5, (324 - 24) * 0.5
         * gives 150 px.
         */
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams((int) (((width * 0.3) - (SpinnerCustom.this.getPixels(12)) ) * sizeCapitalLetter), ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParamsLabel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        public CustomAdapterView(Context context) {

            super(context);

            this.setGravity(Gravity.CENTER_VERTICAL);

            // With width 1080, WidthView 80, HightView 56 and density 2, the outer row is 864 by
            // 112 px and the container is 840 px wide.
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int) ((width * widthView) / 100) , SpinnerCustom.this.getPixels(sizedpiView));
            RelativeLayout.LayoutParams layoutParamContenedor = new RelativeLayout.LayoutParams((int) ((width * widthView) / 100) - SpinnerCustom.this.getPixels(12), ViewGroup.LayoutParams.FILL_PARENT);

            // The 6 dp side margins match the 12 dp taken off the container's width above.
            layoutParamContenedor.setMargins(SpinnerCustom.this.getPixels(6), SpinnerCustom.this.getPixels(3), SpinnerCustom.this.getPixels(6), SpinnerCustom.this.getPixels(3));

            contenedor = new RelativeLayout(context);

            this.setLayoutParams(layoutParam);

            this.setBackgroundColor(Color.TRANSPARENT);


            image = new ImageView(context);

            layoutParamsImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsImage.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParamsImage.setMargins(SpinnerCustom.this.getPixels(6), SpinnerCustom.this.getPixels(6), SpinnerCustom.this.getPixels(6), SpinnerCustom.this.getPixels(6));

            image.setLayoutParams(layoutParamsImage);


            label = new TextView(context);
            // Size, color and font are fixed at build time; a recycled row keeps them even if the
            // properties change later.
            label.setTextSize(sizeAddress);
            label.setTextColor(colorAddress);
            label.setGravity(Gravity.LEFT);

            label.setTypeface(fontCustom);

            layoutParamsLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsLabel.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParamsLabel.setMargins(SpinnerCustom.this.getPixels(textLeftMargin), SpinnerCustom.this.getPixels(0), SpinnerCustom.this.getPixels(0), SpinnerCustom.this.getPixels(0));

            label.setLayoutParams(layoutParamsLabel);




            // Both children sit in contenedor, so its margins inset the image and label from the
            // row's edges.
            addView(contenedor,layoutParamContenedor);
            contenedor.addView(image);
            contenedor.addView(label);

        }

    }





    public Uri getUri(String source) {

        Uri uri;
        // A string that URLUtil accepts as a URL, such as an http or https address, is parsed as
        // it is; any other string is taken as an asset name.
        if (URLUtil.isValidUrl(source)) {
            uri = Uri.parse(source);
        } else {
            uri = getBitmapInventor(source);
        }
        return  uri;
    }


    public Uri getBitmapInventor(String nameFile) {

        Uri imageUri = null;

        try {
            // In the companion, the asset is read as a file under external storage; a built app
            // uses an android_asset file URI, which points into the APK's assets. If building the
            // URI throws, null is returned.
            if (isRepl) {
                final File imgFile = new File("/mnt/sdcard/AppInventor/assets/" + nameFile);
                imageUri = Uri.fromFile(imgFile);
            } else {
                imageUri = Uri.parse("file:///android_asset/" + nameFile);
            }

        } catch (Exception e) {

        }

        return imageUri;
    }


}
