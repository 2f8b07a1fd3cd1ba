/*
 * An App Inventor extension that puts a Spinner into a HorizontalArrangement, where each row shows
 * an image loaded with Glide and a text label. Property setters only store values in fields.
 * CustomAdapterView reads those fields when it builds each row view, so most settings affect only
 * rows built afterwards. Create builds the spinner and its adapter, and DisplayDropdown and the
 * OnClick event act on that spinner, so Create must run first. Image sources are resolved by
 * getUri as a web address, a companion storage file or an app asset.
 */
package co.com.ixdetro.CountrySpinner;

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
import com.google.appinventor.components.common.PropertyTypeConstants;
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

@DesignerComponent(category = ComponentCategory.EXTENSION,
        description = "",
        iconName = "https://assets.example/countryspinner-icon.png",
        nonVisible = true,
        version = CountrySpinner.VERSION)

@SimpleObject(external = true)
@UsesLibraries(libraries = "glide-3.7.0.jar")


public class CountrySpinner extends AndroidNonvisibleComponent implements Component {
    /**
     * Passed to the designer through the version attribute of the component annotation.
     */
    public static final int VERSION = 1;
    private static final String LOG_TAG = "";
    private Activity activity;
    private Context context;
    private ComponentContainer container;
    private CustomAdapter adapter;
    private DisplayMetrics display;
    private EditText filtro;
    private Spinner listView;
    private List<Row> rows;
    private Typeface fontCustom;
    private int textColor = Component.COLOR_BLACK;
    private int fontSizeText1 = 16;

    private int pxpan = 2;
    private int imageSizeX = 56;
    private int imageSizeY = 56;

    private LinearLayout panelImagen = null;
    /**
     * Create sets this to true for each new spinner, and the listener clears it after skipping one
     * callback.
     */
    private boolean firstrun = true;
    private String measure = "";
    /**
     * Row height in dp; getPixels converts it to pixels whenever a row view is built.
     */
    private int sizedpiView = 56;
    /**
     * Zero-based spinner position. SelectionIndex stores the block's 1-based value minus one, so
     * the default 0 is the first row.
     */
    int indexValue = 0;
    /**
     * Left margin of the label in dp, which moves the text to the right of the image drawn at the
     * row's left edge.
     */
    private int textLeftMargin = 56;
    /**
     * Row width as a percentage of the screen width in pixels: 80 on a 1080-pixel-wide screen
     * gives 864 pixels.
     */
    private float widthView = 80;
    private int colorBackground = Color.TRANSPARENT;
    /**
     * Label text size, handed to TextView.setTextSize, which reads a bare number as scaled pixels.
     */
    int sizeAddress = 14;
    /**
     * Multiplier on the image width, which is 30 percent of the screen width minus 12 dp before
     * this factor is applied.
     */
    float sizeCapitalLetter = 0.5f;
    int colorAddress = Component.COLOR_BLACK;
    private int width;
    private int height;
    private float density;
    /**
     * True in the companion. There, fonts and images are read from the device storage assets
     * folder instead of the app's packaged assets.
     */
    private boolean isRepl = false;
    private HorizontalArrangement layout = null;


    /**
     * Reads the screen width, height and density once here. Nothing in the component refreshes
     * them, and every row size is derived from them.
     */
    public CountrySpinner(ComponentContainer container) {
        super(container.$form());
        if (form instanceof ReplForm) {
            isRepl = true;
        }
        this.container = container;
        this.context = container.$context();
        Log.d(LOG_TAG, "CountrySpinner");
        // The cast holds only when the container's context is an Activity.
        activity = (Activity) context;
        display = context.getResources().getDisplayMetrics();
        width = display.widthPixels;
        height = display.heightPixels;
        density = display.density;


    }

    /**
     * Builds a new Spinner from two parallel lists: image sources in the first and labels in the
     * second, paired by position. The row count comes from the image list, so the label list needs
     * at least that many items. Each Row keeps its 0-based position as both ID and initial
     * position. The spinner then replaces everything inside the given arrangement.
     */
    @SimpleFunction(description = "")
    public void Create(HorizontalArrangement input,
                       YailList listText1,
                       YailList listText2
                      )
    {

        String[] images = listText1.toStringArray();
        String[] labels = listText2.toStringArray();

        listView = new Spinner(context);
        // Reset so the selection callback that the new spinner reports on first layout is ignored
        // again.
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


                // Converts to the 1-based index that SelectionIndex also uses. Choosing the third
                // row raises OnClick with 3, that row's image source and its label.
                OnClick(position+1, rows.get(position).getImage(), rows.get(position).getLabel());


                }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

       // The spinner fills the arrangement in both directions.
       ViewGroup.LayoutParams tpr=new ViewGroup.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup horizontalarra = (ViewGroup) input.getView();
        // Clearing first means a second Create swaps in the new spinner instead of placing two
        // side by side.
        horizontalarra.removeAllViews();
        horizontalarra.addView(listView, tpr);
    }

    
    @SimpleFunction(description = "")
    public void DisplayDropdown()
    {
        // Opens the dropdown as a tap on the spinner would.
        listView.performClick();
       
    }

    @SimpleProperty(category = PropertyCategory.BEHAVIOR,
            description = "")
    public void SelectionIndex(int index)
    {
        // The block index 1 becomes position 0. Before Create, the value is only stored, and
        // Create applies it if the new list is long enough.
        indexValue = index - 1;
        if(listView != null)
            listView.setSelection(indexValue);
    }


    /**
     * Only stored. Row views built later use it, while views already built keep their height.
     */
    @DesignerProperty(defaultValue = "56",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
    @SimpleProperty
    public void HightView(int value){
        sizedpiView = value;
    }

    @DesignerProperty(defaultValue = "56",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
    @SimpleProperty
    public void TextLeftMargin(int value){
        textLeftMargin = value;
    }

    @DesignerProperty(defaultValue = "80",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
    @SimpleProperty
    public void WidthView(float value){
        widthView = value;
    }

    @DesignerProperty(defaultValue = "&H00000000",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty(description = "")
    public void ColorBackground(int color) {
        colorBackground = color;
    }




    @DesignerProperty(defaultValue = "",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_ASSET)
    @SimpleProperty
    public void TextCustomFont(String pathTextFont) {
        // In the companion, the font is read from the storage assets folder; in a built app, it
        // comes from the packaged assets. Any exception, such as a missing file, falls back to the
        // default typeface.
        try {
            if (isRepl) {
                fontCustom = Typeface.createFromFile("/mnt/sdcard/AppInventor/assets/" + pathTextFont);
            } else {
                fontCustom = Typeface.createFromAsset(context.getAssets(), pathTextFont);
            }
        } catch (Exception e) {
           fontCustom = Typeface.DEFAULT;
        }
    }

    @DesignerProperty(defaultValue = "14",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
    @SimpleProperty
    public void TextSize(int value) {
            sizeAddress = value;
    }

    /**
     * Scales the image width, as computed for layoutParamsImage in CustomAdapterView.
     */
    @DesignerProperty(defaultValue = "0.5",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
    @SimpleProperty
    public void FlagSize(float value) {
        sizeCapitalLetter = value;
    }

    @DesignerProperty(defaultValue = "&HFF000000",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty(description = "")
    public void TextColor(int color) {
        colorAddress = color;
    }

    /**
     * Converts dp to pixels by the screen density and truncates the result: 56 dp at density 2.75
     * gives 154 pixels.
     */
    private int getPixels(int dp)
    {
        return (int)(dp*density);

    }


    /**
     * One spinner entry: its image source and label, plus the index Create assigned to it as both
     * ID and initial position.
     */
    public class Row {
        /**
         * The image source, either a web address or an asset name.
         */
        private String image;
        private String label;
        private int positionInit;
    
        private int id;

        public String getImage() {
            return image;
        }
    
        public void setImage(String image) {
            this.image = image;
        }

        public String getLabel(){ return label; }

        public void setLabel(String value){
            label = value;
        }


        public void setID(int value){
            id = value;
        }

        public int getID()
        {
            return id;
        }


        public void setPositionInit(int value){
            positionInit = value;
        }

        public int getPositionInit()
        {
            return positionInit;
        }
    }
    
    /**
     * Supplies the row views for both the closed spinner and its dropdown. Both overrides build or
     * reuse a CustomAdapterView the same way. The superclass receives resource id 0 because it
     * never inflates a layout for these rows.
     */
    public class CustomAdapter extends ArrayAdapter<Row> {
        private List<Row> objects;
        private Context context;
        public CustomAdapter(Context context, List<Row> objects) {
            super(context, 0, objects);
            this.objects = objects;
            this.context = context;
            
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
           
            Row row = objects.get(position);
            
            // A recycled view is cast to CustomAdapterView, which holds because this adapter hands
            // out no other view type.
            if (convertView == null) {
  
                CustomAdapterView v = new CustomAdapterView(context);
                v.label.setText(row.getLabel());
                // Glide loads the image asynchronously into the ImageView and shows a light grey
                // placeholder until it arrives. It keeps the image in both its disk and memory
                // caches.
                Glide
                        .with( context )
                        .load( getUri(row.getImage()))
                        .placeholder( new ColorDrawable( Color.parseColor("#E8E8E8") ))
                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                        .skipMemoryCache( false )
                        .into(v.image);
                convertView = v;
                
            } else {
                ((CustomAdapterView) convertView).label.setText(row.getLabel());
                // The reused view gets its label text replaced, and a new Glide request into the
                // same ImageView replaces the image it showed for its previous row.
                Glide
                        .with( context )
                        .load( getUri(row.getImage()))
                        .placeholder( new ColorDrawable( Color.parseColor("#E8E8E8") ))
                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                        .skipMemoryCache( false )
                        .into(((CustomAdapterView) convertView).image);
             }
            
            return convertView;            
        }
        
        
        /**
         * Draws the selected row in the closed spinner with the same row layout the dropdown uses.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            
            Row row = objects.get(position);
                
    
   
            if (convertView == null) {

                CustomAdapterView v = new CustomAdapterView(context);
                v.label.setText(row.getLabel());
                Glide
                        .with( context )
                        .load( getUri(row.getImage()))
                        .placeholder( new ColorDrawable( Color.parseColor("#E8E8E8") ))
                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                        .skipMemoryCache( false )
                        .into(v.image);
                convertView = v;
            
                        
            } else {
                ((CustomAdapterView) convertView).label.setText(row.getLabel());
                Glide
                        .with( context )
                        .load( getUri(row.getImage()))
                        .placeholder( new ColorDrawable( Color.parseColor("#E8E8E8") ))
                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                        .skipMemoryCache( false )
                        .into(((CustomAdapterView) convertView).image);

            }

            return convertView;
        }

 
        
    }
    
    /**
     * One row view: a fixed-size outer layout holding an inner container, with the image at the
     * left and the label offset by textLeftMargin. Sizes, colours and font are read from the
     * component's fields during construction.
     */
    class CustomAdapterView extends RelativeLayout {
        public ImageView image = null;
        public TextView label = null;

        public RelativeLayout contenedor;
        public RoundCornerLayout framelayoutRound;
        public GradientDrawable shape;
        /**
         * The image width is (30 percent of the screen width minus 12 dp) times FlagSize. On a
         * 1080-pixel screen at density 3, that is (324 - 36) * 0.5 = 144 pixels.
         */
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams((int)((width*.30 - getPixels(12)) * sizeCapitalLetter), ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParamsLabel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        public CustomAdapterView(Context context) {
            /////////////////////////////////Ventana/////////////////////////////////////////
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            // The outer row is widthView percent of the screen wide and HightView dp tall. With
            // the defaults on a 1080-pixel screen at density 3, that is 864 by 168 pixels.
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int)(width * widthView/100), getPixels(sizedpiView));
            // The inner container is 12 dp narrower than the row so that its 6 dp left and right
            // margins fit inside it.
            RelativeLayout.LayoutParams layoutParamContenedor = new RelativeLayout.LayoutParams((int)(width * widthView/100) - getPixels(12), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParamContenedor.setMargins(getPixels(6), getPixels(3), getPixels(6), getPixels(3));
            contenedor= new RelativeLayout(context);
            setBackgroundColor(colorBackground);
            setLayoutParams(layoutParam);
                    /////////////////////////////////Imagen del logotipo/////////////////////////////////////////
            image = new ImageView(context);

            layoutParamsImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsImage.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParamsImage.setMargins(getPixels(6), getPixels(6), getPixels(6), getPixels(6));
            image.setLayoutParams(layoutParamsImage);

                     /////////////////////////////////Direccion########################################
            label = new TextView(context);
            label.setTextSize(sizeAddress);
            label.setTextColor(colorAddress);
            label.setGravity(Gravity.LEFT);
            label.setTypeface(fontCustom);

            layoutParamsLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsLabel.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // The label is not positioned relative to the image. Only this dp margin keeps the
            // text clear of the image, so it must exceed the image's pixel width plus its margins
            // in dp terms.
            layoutParamsLabel.setMargins(getPixels(textLeftMargin), getPixels(0), getPixels(0), getPixels(0));
            label.setLayoutParams(layoutParamsLabel);

            addView(contenedor, layoutParamContenedor);
            contenedor.addView(image);
            contenedor.addView(label);
        }
    }
    
    @SimpleEvent(
            description = ""
    )
    public void OnClick(int id, String url, String text2) {
        // Raises the block event with the 1-based row index, the row's image source and its label.
        EventDispatcher.dispatchEvent(this, "OnClick", new Object[]{id, url,text2});
    }
    
    
    // Web addresses are used as they are; anything else is treated as an app asset.
    public Uri getUri(String source) {
        Uri uri ;
        if (URLUtil.isValidUrl(source)) {
            uri = Uri.parse(source);

        } else {
            uri = getBitmapInventor(source);
        }
        return uri;
    }
    


    /**
     * Builds a URI that Glide can load for an asset name. The companion gets a file URI under the
     * storage assets folder, and a built app gets an android_asset URI. If building the URI
     * throws, the result is null.
     */
    public Uri getBitmapInventor(String nameFile) {
        Uri imageUri = null;
        File imgFile2;
        try {
            if (isRepl) {
                imgFile2 = new File("/mnt/sdcard/AppInventor/assets/" + nameFile);
                imageUri = Uri.fromFile(imgFile2);
            } else {
                imageUri = Uri.parse("file:///android_asset/" + nameFile);
            }
        } catch (Exception exception) {
            imageUri = null;
        }

        return imageUri;
    }
    
    
}
