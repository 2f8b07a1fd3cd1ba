/*
 * Builds an Android Spinner for App Inventor that shows a picture and a caption on each row, and
 * raises an OnClick block event when the user picks a row. Designer properties store sizes, colors
 * and a font in fields, and Create reads the image and label lists into Row objects. Create then
 * hands those rows to CustomAdapter and puts the spinner inside the given HorizontalArrangement.
 * The adapter builds each row as a CustomAdapterView, which reads the styling fields at the moment
 * it is built, and loads the row's picture through Glide from the URI that getUri returns. Set the
 * properties before Create, because rows that already exist keep the styling they were built with.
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

@DesignerComponent(
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    description = "",
    version = CountrySpinner.VERSION,
    iconName = "https://assets.example/country-spinner-icon.png")

@SimpleObject(external = true)
@UsesLibraries(libraries = "glide-3.7.0.jar")

public class CountrySpinner extends AndroidNonvisibleComponent implements Component {
  
  public static final int VERSION = 1;

  private static final String LOG_TAG = "";

  /**
   * True when running in the companion (ReplForm), where assets are read from a folder on external
   * storage instead of the APK's assets.
   */
  private boolean isRepl = false;
  private HorizontalArrangement layout = null;
  private ComponentContainer container;
  private Context context;
  private Activity activity;

  private Spinner listView;

  private EditText filtro;
  private int textColor  = Component.COLOR_BLACK;
  private int fontSizeText1 = 16;
  private int pxpan = 2;
  private int imageSizeX = 56;
  private int imageSizeY = 56;
  private LinearLayout panelImagen = null;

  private boolean firstrun = true;

  /**
   * Rows are built in list order, so a spinner position is also the index into this list.
   */
  private List<Row> rows;
  private CustomAdapter adapter;

  private String measure = "";
  private int sizedpiView = 56; 
   
  /**
   * Zero-based, while SelectionIndex takes one-based values and OnClick reports them.
   */
  int indexValue=0;
  private int textLeftMargin = 56;
  /**
   * A percentage of the screen width, so 80 on a 1080 px wide screen gives rows 864 px wide.
   */
  private float widthView = 80; 
  private Typeface fontCustom;
  private int colorBackground = Color.TRANSPARENT;

  int sizeAddress = 14;
  /**
   * A fraction of the image slot, which is 30% of the screen width less 12 dp.
   */
  float sizeCapitalLetter = 0.5f;
  int colorAddress = Component.COLOR_BLACK;

  //Atributos para obtener dimenciones del dispositivo
  private DisplayMetrics display;
  /**
   * Taken once in the constructor, so every row size is worked out from the screen size at that
   * moment.
   */
  private int width;
  private int height;
  private float density;

  
  public CountrySpinner(ComponentContainer container) {
    super(container.$form());
    if (form instanceof ReplForm) {
      isRepl = true;
    }
    this.container = container;
    context = container.$context();
    Log.d(LOG_TAG, "CountrySpinner");
    activity = (Activity)context;

    // Density turns dp values into pixels in getPixels.
    display = context.getResources().getDisplayMetrics();
    width = display.widthPixels;
    height = display.heightPixels;
    density = display.density;

  }

  /**
   * Each call builds a new spinner, replacing any earlier one. Each row takes its picture from
   * listText1 and its caption from listText2 at the same index. listText2 must have at least as
   * many items as listText1, or the loop indexes past the end of labels.
   */
  @SimpleFunction(description = "") 
  public void Create(HorizontalArrangement input, YailList listText1, YailList listText2) {

    final String[] images = listText1.toStringArray();
    final String[] labels = listText2.toStringArray();

    listView = new Spinner(context);
    // Each new spinner must skip its own first selection callback, so the flag is reset here.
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
    // The dropdown list uses the platform's single-choice dialog layout resource, but
    // getDropDownView builds its own views in any case.
    adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
    listView.setAdapter(adapter);
    // A SelectionIndex set before Create selects its row in the new spinner when the new list
    // has it; otherwise the new spinner shows its first row.
    if (indexValue < rows.size())
        listView.setSelection(indexValue);

    listView.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner also reports its initial selection when it is first laid out, before
                // any row is chosen: that call raises nothing.
                if (firstrun) {
                  firstrun = false;
                  return;
                }
                listView.setSelection(position);
                // Blocks see a 1-based index, so the first row is reported as 1.
                OnClick(position+1, rows.get(position).getImage(), rows.get(position).getLabel());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        });    

    // The spinner fills the whole arrangement.
    ViewGroup.LayoutParams tpr = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    ViewGroup horizontalarra = (ViewGroup) input.getView();
    // Clears what the arrangement held before, including a spinner from an earlier Create, so only
    // one spinner stays in it.
    horizontalarra.removeAllViews();
    horizontalarra.addView(listView, tpr);
  } 
  
  /**
   * Opens the dropdown as if the spinner had been tapped. Needs Create to have run first, because
   * listView is only built there.
   */
  @SimpleFunction(description = "")
  public void DisplayDropdown() {

    listView.performClick();
    
  } 

  /**
   * With index 3, indexValue becomes 2, which is the third row.
   */
  @SimpleProperty(category = PropertyCategory.BEHAVIOR,
      description = "")
  public void SelectionIndex(int index){
      // Takes the 1-based row number that OnClick reports, so 1 selects the first row. Before
      // Create has run it is stored, and Create selects it.
      indexValue=index - 1;
      // If the spinner already exists, the change shows at once.
      if(listView!=null){
         listView.setSelection(indexValue);
      }
  }


  /**
   * Row height in dp. At density 2.0, the default 56 gives 112 px.
   */
  @DesignerProperty(defaultValue = "56", 
                    editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
  @SimpleProperty
  public void HightView(int value){
      sizedpiView=value;           
  }

  /**
   * Left margin in dp between the row's left edge and the caption, so the caption clears the
   * picture.
   */
  @DesignerProperty(defaultValue = "56", 
                    editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
  @SimpleProperty
  public void TextLeftMargin(int value){
      textLeftMargin=value;           
  }

  @DesignerProperty(defaultValue = "80", 
                    editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
  @SimpleProperty
  public void WidthView(float value){
      widthView=value;           
  }

  @DesignerProperty(defaultValue = "&H00000000", 
                    editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
  @SimpleProperty(description = "")
  public void ColorBackground(int color) {
      colorBackground = color;
  }

  /**
   * The font applies only to row views built after this call.
   */
  @DesignerProperty(defaultValue = "", 
                    editorType = PropertyTypeConstants.PROPERTY_TYPE_ASSET)  
  @SimpleProperty
  public void TextCustomFont(String pathTextFont) {
      // Any failure to load the font, such as a missing file, falls back to Typeface.DEFAULT.
      try {
        String pathArchivos;
        if (isRepl) {
          pathArchivos = "/mnt/sdcard/AppInventor/assets/"+pathTextFont;
          fontCustom = Typeface.createFromFile(pathArchivos);
        } else {
          pathArchivos = pathTextFont;
          fontCustom = Typeface.createFromAsset( context.getAssets(), pathArchivos );
        }
      } catch (Exception e){
        fontCustom = Typeface.DEFAULT;
      }
  }


/****************************************************************************************/
  @DesignerProperty(defaultValue = "14", 
                    editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)  
  @SimpleProperty
  public void TextSize(int value) {
      // Caption size is passed to TextView.setTextSize, which reads it as scaled pixels (sp).
      sizeAddress = value;
  }

  /**
   * At 0.5 on a 1080 px screen at density 2.0, the image slot is (1080*0.3 - 24)*0.5 = 150 px
   * wide.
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

/****************************************************************************************/

  private int getPixels(int dp) {
    // Truncates toward zero, so 3 dp at density 1.5 gives 4 px, not 4.5.
    return (int) (dp * density);
  }


/****************************************************************************************/
  
  public class Row {
    /**
     * The id and positionInit fields are both set to the row's list index in Create.
     */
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
 
    public String getLabel() {
      return label;
    }
 
    public void setLabel(String value) {
      this.label = value;
    }
 
    public void setID(int value) {
      this.id = value;
    }
 
    public  int getID() {
      return this.id;
    }
 
    public void setPositionInit(int value) {
      this.positionInit = value;
    }
 
    public  int getPositionInit() {
      return this.positionInit;
    }
  }
  
  /**
   * Blocks receive the one-based row number, the row's image source string and its label.
   */
  @SimpleEvent(description = "")
  public void OnClick(int id, String url, String text2) {
    EventDispatcher.dispatchEvent(this, "OnClick", id, url, text2);
  }

/****************************************************************************************/	

  public Uri getUri(String source) {

    // A string that URLUtil accepts as a URL, such as an http address, is parsed as it is;
    // anything else is treated as an asset file name.
    Uri uri;
    if (URLUtil.isValidUrl(source)) {
      uri = Uri.parse(source);
    } else {
      uri = getBitmapInventor(source);
    }
    return uri;
  }

  public Uri getBitmapInventor(String nameFile) {

    // Returns null if building the URI throws, and Glide is then given a null source.
    Uri imageUri = null;
    try {
      if (isRepl) {
        // In the companion, assets live as plain files under this folder.
        File imgFile2 = new File("/mnt/sdcard/AppInventor/assets/" + nameFile);
        imageUri = Uri.fromFile(imgFile2);

      } else {
        // In a packaged app, the asset is reached through the android_asset file URI.
        imageUri = Uri.parse("file:///android_asset/" + nameFile);
      }

    } catch (Exception e) {

    }

    return imageUri;
  }

/****************************************************************************************/ 
  class CustomAdapterView extends RelativeLayout {
    /**
     * Every size and style below comes from the outer component's fields as they stand when the
     * view is built.
     */
    public  GradientDrawable shape;
    public RoundCornerLayout framelayoutRound;
    public ImageView image = null;
    public TextView label = null;
    public  RelativeLayout contenedor;
    /**
     * The image width follows FlagSize, and its height wraps the loaded picture.
     */
    RelativeLayout.LayoutParams layoutParamsImage =
      new RelativeLayout.LayoutParams((int)((width*0.3-(getPixels(12)))*(sizeCapitalLetter)), LayoutParams.WRAP_CONTENT);
    RelativeLayout.LayoutParams layoutParamsLabel =
      new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public CustomAdapterView(Context context) {
      super(context);

      this.setGravity(Gravity.CENTER_VERTICAL); 

      // On a 1080 px screen at density 2.0, the defaults give 864 by 112 px.
      RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams
        ((int) (width * widthView / 100), getPixels(sizedpiView) );

      // The inner container is 12 dp narrower than the row, which matches its 6 dp left and right
      // margins.
      RelativeLayout.LayoutParams layoutParamContenedor =
        new RelativeLayout.LayoutParams(
          (int) (width * widthView / 100)-getPixels(12), LayoutParams.MATCH_PARENT);
      layoutParamContenedor.setMargins
        (getPixels(6), getPixels(3), getPixels(6), getPixels(3));

      this.contenedor = new RelativeLayout(context);

      // Uses the ColorBackground property value, transparent by default.
      setBackgroundColor(colorBackground);//CODIGO HEXADACIMALs

      this.setLayoutParams(layoutParam);

      this.image = new ImageView(context);
      // The picture sits at the left and is centered vertically, and the caption below is placed
      // over it from the same left edge.
      this.layoutParamsImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      this.layoutParamsImage.addRule(RelativeLayout.CENTER_IN_PARENT , RelativeLayout.TRUE);
      this.layoutParamsImage.setMargins
        (getPixels(6), getPixels(6), getPixels(6), getPixels(6));
      this.image.setLayoutParams(layoutParamsImage);


      this.label = new TextView(context);
      this.label.setTextSize(sizeAddress);
      this.label.setTextColor(colorAddress);
      this.label.setGravity(Gravity.LEFT);
      this.label.setTypeface(fontCustom);
      this.layoutParamsLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      this.layoutParamsLabel.addRule(RelativeLayout.CENTER_IN_PARENT , RelativeLayout.TRUE);
      // Only the left margin is set, so the caption starts TextLeftMargin dp from the left edge.
      this.layoutParamsLabel.setMargins(getPixels(textLeftMargin), getPixels(0), getPixels(0), getPixels(0));
      this.label.setLayoutParams(layoutParamsLabel);


      // The picture is added before the caption, so the caption is drawn on top where they
      // overlap.
      this.addView(contenedor, layoutParamContenedor); 
      this.contenedor.addView(image);
      this.contenedor.addView(label);
    }
  }

/****************************************************************************************/
/** CustomAdapter */
  public class CustomAdapter extends ArrayAdapter<Row> {

    /**
     * This is the same list that Create fills, so positions here match positions in rows.
     */
    private List<Row> objects;
    private Context context; 

    public CustomAdapter(Context context, List<Row> objects) {
        // Resource id 0 is passed because both view methods build their own views instead of
        // inflating a layout.
        super(context, 0, objects);
        this.objects = objects;
        this.context = context;
    }
 
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // Builds or reuses the view for one row of the open dropdown.
    final Row row = objects.get(position);
    
      // A new view is built only when none is handed back for reuse. A reused view keeps the sizes
      // and colors from when it was built, and only its caption and picture are replaced.
      if(convertView == null){
      final CustomAdapterView v = new CustomAdapterView(context); 

      v.label.setText(row.getLabel());
      
      // A fixed color fills the image until the picture loads, and Glide may cache it both on disk
      // and in memory.
      Glide.with(context)
        .load(getUri(row.getImage()))
        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(false)
        .into(v.image); 
      
        convertView = v;
      }else{
        ((CustomAdapterView) convertView).label.setText(row.getLabel());
      
      // Loading into the reused ImageView also replaces any request still running for the row it
      // showed before.
      Glide.with(context)
        .load(getUri(row.getImage()))
        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(false)
        .into(((CustomAdapterView) convertView).image);
      }
      return convertView;
    }
 	      
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Builds the closed spinner's view of the selected row, in the same way as getDropDownView.
      final Row row = objects.get(position);
      if(convertView == null){
      final CustomAdapterView v = new CustomAdapterView(context); 

      v.label.setText(row.getLabel());
      Glide.with(context)
        .load(getUri(row.getImage()))
        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(false)
        .into(v.image); 
      
        convertView = v;
      }else{
      ((CustomAdapterView) convertView).label.setText(row.getLabel());
      // Reloads the picture, as in the reuse branch above.
      Glide.with(context)
        .load(getUri(row.getImage()))
        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(false)
        .into(((CustomAdapterView) convertView).image);
      }        
      return convertView;
    }
  }
}
