/*
 * Turns Android layout resource ids into data binding objects for this module's layouts, and
 * answers the reverse lookups that the data binding framework asks of a mapper. A static
 * SparseIntArray, filled once at class initialization, translates each R.layout id into a local
 * code from 1 to 50. getDataBinder switches on that code, checks that the root view's tag is the
 * matching "layout/<name>_0" string and builds the binding class paired with that layout, throwing
 * when the tag is missing or different. getLayoutId goes the other way, from a tag string to a
 * layout id, by reflection on R.layout, and convertBrIdToString finds a BR field name by its
 * value. collectDependencies lists two further mappers that cover layouts of other modules, which
 * is why every lookup here answers null or 0 for ids it does not own.
 */
package com.elrodex.pano3d;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import app.databinding.ProfileHeaderBindingImpl;
import app.databinding.RecyclerPageBindingImpl;
import app.databinding.HomeTownBindingImpl;
import app.databinding.StreetViewBindingImpl;
import app.databinding.FrameBindingImpl;
import app.databinding.HotCityBindingImpl;
import app.databinding.RegionBindingImpl;
import app.databinding.WebPageBindingImpl2;
import app.databinding.RegionItemBindingImpl;
import app.databinding.HotCityItemBindingImpl;
import app.databinding.RegionScenicListBindingImpl;
import app.databinding.HeaderTextBindingImpl;
import app.databinding.VideoCardBindingImpl;
import app.databinding.TextItemBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.TitledIconBindingImpl;
import app.databinding.IconLabelBindingImpl;
import app.databinding.TextBindingImpl;
import app.databinding.BottomNavBindingImpl;
import app.databinding.ListItemBindingImpl;
import app.databinding.IconLabelHeaderBindingImpl;
import app.databinding.ScenicItemBindingImpl;
import app.databinding.MemberPageBindingImpl;
import app.databinding.FragDomesticBinding;
import app.databinding.ImageTextItemBindingImpl;
import app.databinding.ScenicSearchItemBindingImpl;
import app.databinding.WebPageBindingImpl3;
import app.databinding.LinearListBindingImpl;
import app.databinding.ImageItemBindingImpl;
import app.databinding.SearchResultItemBindingImpl;
import app.databinding.PanoDetailBindingImpl;
import app.databinding.RefreshListBindingImpl;
import app.databinding.PanoramaItemBinding2;
import app.databinding.PresenterTextBinding;
import app.databinding.RegionPickupBinding2;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.PermItemBindingImpl;
import app.databinding.StreetViewItemBindingImpl;
import app.databinding.RegionScenicListBindingImpl2;
import app.databinding.PanoramaListBindingImpl;
import app.databinding.ActionItemBindingImpl;
import app.databinding.VipPackageBindingImpl;
import app.databinding.WebPageBindingImpl4;
import app.databinding.ProfileHeaderBindingImpl2;
import app.databinding.ProfileActionBindingImpl;
import app.databinding.SearchBindingImpl;
import app.databinding.RecyclerViewBindingImpl;
import app.databinding.PrivilegeItemBindingImpl;
import app.databinding.ScenicSearchBindingImpl;
import app.databinding.WebPageBindingImpl;

/**
 * The mapper is stateless apart from the static layoutCodes table, so one instance or many behave
 * the same. A layout handled here needs three matching pieces: a code constant, a put in the
 * static block, and a case in getDataBinder(View) whose tag string and binding class belong to
 * that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run consecutively from 1 and every one is above zero. That matters because
   * SparseIntArray.get answers 0 for a key it does not hold, so 0 is kept free to mean "not a
   * layout of this module"; a constant set to 0 would make its layout look unknown.
   */
  private static final int LAYOUT_ACTABOUT = 1;

  private static final int LAYOUT_ACTBROWSER = 2;

  private static final int LAYOUT_ACTGLOBALREGIONSCENIC = 3;

  private static final int LAYOUT_ACTLOGIN = 4;

  private static final int LAYOUT_ACTMAIN = 5;

  private static final int LAYOUT_ACTMEMBER = 6;

  private static final int LAYOUT_ACTPANO = 7;

  private static final int LAYOUT_ACTPANODETAIL = 8;

  private static final int LAYOUT_ACTREGIONPICKUP = 9;

  private static final int LAYOUT_ACTREGIONSCENIC = 10;

  private static final int LAYOUT_ACTSCENICDETAIL = 11;

  private static final int LAYOUT_ACTSEARCH = 12;

  private static final int LAYOUT_ACTSEARCHSCENIC = 13;

  private static final int LAYOUT_ACTSETTING = 14;

  private static final int LAYOUT_ACTSPLASH = 15;

  private static final int LAYOUT_ACTSTREETVIEW = 16;

  private static final int LAYOUT_ANPPOPUP = 17;

  private static final int LAYOUT_BANGUIDEPOPUP = 18;

  private static final int LAYOUT_FRAGANP = 19;

  private static final int LAYOUT_FRAGDOMESTIC = 20;

  private static final int LAYOUT_FRAGGLOBAL = 21;

  /**
   * The constant, the resource name in its put and the tag string in its case all spell the layout
   * as "secnic", so they keep matching each other; renaming one of them without the others breaks
   * the lookup for this layout.
   */
  private static final int LAYOUT_FRAGGLOBALREGIONSECNIC = 22;

  private static final int LAYOUT_FRAGHOME = 23;

  private static final int LAYOUT_FRAGPANORAMA = 24;

  private static final int LAYOUT_FRAGPROFILE = 25;

  private static final int LAYOUT_FRAGSEARCHRECOMMEND = 26;

  private static final int LAYOUT_HOMETOWNITEM = 27;

  private static final int LAYOUT_HOTCITYITEM = 28;

  private static final int LAYOUT_HOTREGIONITEM = 29;

  private static final int LAYOUT_JOINMEMBERPOPUP = 30;

  private static final int LAYOUT_JOINSUCCESSPOPUP = 31;

  private static final int LAYOUT_LOGOUTPOPUP = 32;

  private static final int LAYOUT_PAGETITLEBAR = 33;

  private static final int LAYOUT_PAGETITLETRANS = 34;

  private static final int LAYOUT_PANORAMAITEM = 35;

  private static final int LAYOUT_PERMITEM = 36;

  private static final int LAYOUT_PRAISEPOPUP = 37;

  private static final int LAYOUT_PROFILEMENUITEM = 38;

  private static final int LAYOUT_PROFILEPRIVILEGEITEM = 39;

  private static final int LAYOUT_RECSTREETVIEWITEM = 40;

  private static final int LAYOUT_REGIONCARDITEM = 41;

  private static final int LAYOUT_REGIONPICKUPHOTITEM = 42;

  private static final int LAYOUT_REGIONPICKUPLETTERITEM = 43;

  private static final int LAYOUT_REGIONPICKUPREGIONITEM = 44;

  private static final int LAYOUT_REGIONSCENICITEM = 45;

  private static final int LAYOUT_SCENICRESULTITEM = 46;

  private static final int LAYOUT_SEARCHRESULTITEM = 47;

  private static final int LAYOUT_STREETVIEWGUIDEPOPUP = 48;

  private static final int LAYOUT_STREETVIEWITEM = 49;

  /**
   * 50 is the highest code and equals the number of layouts, which is also the initial capacity
   * given to layoutCodes below.
   */
  private static final int LAYOUT_VIPPKGITEM = 50;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The capacity of 50 fits
   * every entry the static block adds, so filling it needs no regrowth. The field is public and
   * mutable, so anything that writes into it changes what every lookup in this class answers.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(50);

  static {
    // Order of the puts does not matter, since SparseIntArray keeps its keys sorted and
    // binary-searches them; putting the same resource id twice would keep only the later code.
    // Each of the 50 layouts is put exactly once, and each code is used once.
    layoutCodes.put(R.layout.act_about, LAYOUT_ACTABOUT);
    layoutCodes.put(R.layout.act_browser, LAYOUT_ACTBROWSER);
    layoutCodes.put(R.layout.act_global_region_scenic, LAYOUT_ACTGLOBALREGIONSCENIC);
    layoutCodes.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    layoutCodes.put(R.layout.act_main, LAYOUT_ACTMAIN);
    layoutCodes.put(R.layout.act_member, LAYOUT_ACTMEMBER);
    layoutCodes.put(R.layout.act_pano, LAYOUT_ACTPANO);
    layoutCodes.put(R.layout.act_pano_detail, LAYOUT_ACTPANODETAIL);
    layoutCodes.put(R.layout.act_region_pickup, LAYOUT_ACTREGIONPICKUP);
    layoutCodes.put(R.layout.act_region_scenic, LAYOUT_ACTREGIONSCENIC);
    layoutCodes.put(R.layout.act_scenic_detail, LAYOUT_ACTSCENICDETAIL);
    layoutCodes.put(R.layout.act_search, LAYOUT_ACTSEARCH);
    layoutCodes.put(R.layout.act_search_scenic, LAYOUT_ACTSEARCHSCENIC);
    layoutCodes.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    layoutCodes.put(R.layout.act_splash, LAYOUT_ACTSPLASH);
    layoutCodes.put(R.layout.act_streetview, LAYOUT_ACTSTREETVIEW);
    layoutCodes.put(R.layout.anp_popup, LAYOUT_ANPPOPUP);
    layoutCodes.put(R.layout.ban_guide_popup, LAYOUT_BANGUIDEPOPUP);
    layoutCodes.put(R.layout.frag_anp, LAYOUT_FRAGANP);
    layoutCodes.put(R.layout.frag_domestic, LAYOUT_FRAGDOMESTIC);
    layoutCodes.put(R.layout.frag_global, LAYOUT_FRAGGLOBAL);
    layoutCodes.put(R.layout.frag_global_region_secnic, LAYOUT_FRAGGLOBALREGIONSECNIC);
    layoutCodes.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    layoutCodes.put(R.layout.frag_panorama, LAYOUT_FRAGPANORAMA);
    layoutCodes.put(R.layout.frag_profile, LAYOUT_FRAGPROFILE);
    layoutCodes.put(R.layout.frag_search_recommend, LAYOUT_FRAGSEARCHRECOMMEND);
    layoutCodes.put(R.layout.hometown_item, LAYOUT_HOMETOWNITEM);
    layoutCodes.put(R.layout.hot_city_item, LAYOUT_HOTCITYITEM);
    layoutCodes.put(R.layout.hot_region_item, LAYOUT_HOTREGIONITEM);
    layoutCodes.put(R.layout.join_member_popup, LAYOUT_JOINMEMBERPOPUP);
    layoutCodes.put(R.layout.join_success_popup, LAYOUT_JOINSUCCESSPOPUP);
    layoutCodes.put(R.layout.logout_popup, LAYOUT_LOGOUTPOPUP);
    layoutCodes.put(R.layout.page_title_bar, LAYOUT_PAGETITLEBAR);
    layoutCodes.put(R.layout.page_title_trans, LAYOUT_PAGETITLETRANS);
    layoutCodes.put(R.layout.panorama_item, LAYOUT_PANORAMAITEM);
    layoutCodes.put(R.layout.perm_item, LAYOUT_PERMITEM);
    layoutCodes.put(R.layout.praise_popup, LAYOUT_PRAISEPOPUP);
    layoutCodes.put(R.layout.profile_menu_item, LAYOUT_PROFILEMENUITEM);
    layoutCodes.put(R.layout.profile_privilege_item, LAYOUT_PROFILEPRIVILEGEITEM);
    layoutCodes.put(R.layout.rec_streetview_item, LAYOUT_RECSTREETVIEWITEM);
    layoutCodes.put(R.layout.region_card_item, LAYOUT_REGIONCARDITEM);
    layoutCodes.put(R.layout.region_pickup_hot_item, LAYOUT_REGIONPICKUPHOTITEM);
    layoutCodes.put(R.layout.region_pickup_letter_item, LAYOUT_REGIONPICKUPLETTERITEM);
    layoutCodes.put(R.layout.region_pickup_region_item, LAYOUT_REGIONPICKUPREGIONITEM);
    layoutCodes.put(R.layout.region_scenic_item, LAYOUT_REGIONSCENICITEM);
    layoutCodes.put(R.layout.scenic_result_item, LAYOUT_SCENICRESULTITEM);
    layoutCodes.put(R.layout.search_result_item, LAYOUT_SEARCHRESULTITEM);
    layoutCodes.put(R.layout.street_view_guide_popup, LAYOUT_STREETVIEWGUIDEPOPUP);
    layoutCodes.put(R.layout.street_view_item, LAYOUT_STREETVIEWITEM);
    layoutCodes.put(R.layout.vip_pkg_item, LAYOUT_VIPPKGITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two mappers added below; a new list is built and returned on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper shipped with the data binding library's base adapters, listed so its ids are
    // resolved by it rather than here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.elrodex.common module. It shares its simple name with this class, so
    // it has to be written fully qualified.
    result.add(new com.elrodex.common.DataBinderMapperImpl());
    // Callers receive a fresh list, so changing it has no effect on later calls.
    return result;
  }

  /**
   * Resolves a single inflated root view. For example, layoutId = R.layout.act_login maps to code
   * 4, the view's tag must then equal "layout/act_login_0", and a LoginBindingImpl is built on
   * that view. An id absent from layoutCodes gives code 0, skips the switch entirely and returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, which is the "not ours" value checked next.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only ids of this module go on to the tag check, so foreign layouts never cause an exception
    // here.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in; the tag check works on this single view
      // only.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails hard instead of returning null, so the caller
        // gets an exception rather than silently falling through to another mapper.
        throw new RuntimeException("view must have a tag");
      }
      // There is a case for each of the 50 codes and every case either returns or throws, so for
      // any id in layoutCodes control never leaves the switch normally; there is no default branch
      // because no other code can come out of the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTABOUT: {
          // The literal sits on the left of equals, so a tag that is not a String, or is a
          // different string, simply compares false and leads to the exception below instead of a
          // ClassCastException or NullPointerException.
          if ("layout/act_about_0".equals(tag)) {
            // The pairing in each case is the only link between a layout and its binding class;
            // the binding class receives the component and the root view, and changing which class
            // a layout uses means editing this line.
            return new ProfileHeaderBindingImpl(bindingComponent, view);
          }
          // AppUtils.concatObject joins the fixed message with the received tag, so the exception
          // text shows what tag the view actually carried; a wrong tag is treated as a bad
          // argument rather than as "not ours".
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_about is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTBROWSER: {
          if ("layout/act_browser_0".equals(tag)) {
            return new WebPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_browser is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTGLOBALREGIONSCENIC: {
          if ("layout/act_global_region_scenic_0".equals(tag)) {
            return new RegionScenicListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_global_region_scenic is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_login is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTMAIN: {
          if ("layout/act_main_0".equals(tag)) {
            return new BottomNavBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTMEMBER: {
          if ("layout/act_member_0".equals(tag)) {
            return new MemberPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_member is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTPANO: {
          if ("layout/act_pano_0".equals(tag)) {
            return new WebPageBindingImpl3(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_pano is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTPANODETAIL: {
          if ("layout/act_pano_detail_0".equals(tag)) {
            return new PanoDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_pano_detail is invalid. Received: ", tag));
        }
        // Same pattern as the cases above: code 9 only accepts "layout/act_region_pickup_0" and
        // builds RegionPickupBinding2 on the view.
        case  LAYOUT_ACTREGIONPICKUP: {
          if ("layout/act_region_pickup_0".equals(tag)) {
            return new RegionPickupBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_region_pickup is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTREGIONSCENIC: {
          if ("layout/act_region_scenic_0".equals(tag)) {
            return new RegionScenicListBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_region_scenic is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTSCENICDETAIL: {
          if ("layout/act_scenic_detail_0".equals(tag)) {
            return new WebPageBindingImpl4(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_scenic_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTSEARCH: {
          if ("layout/act_search_0".equals(tag)) {
            return new SearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_search is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTSEARCHSCENIC: {
          if ("layout/act_search_scenic_0".equals(tag)) {
            return new ScenicSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_search_scenic is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTSETTING: {
          if ("layout/act_setting_0".equals(tag)) {
            return new RecyclerPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTSPLASH: {
          if ("layout/act_splash_0".equals(tag)) {
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_splash is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTSTREETVIEW: {
          if ("layout/act_streetview_0".equals(tag)) {
            return new WebPageBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for act_streetview is invalid. Received: ", tag));
        }
        case  LAYOUT_ANPPOPUP: {
          if ("layout/anp_popup_0".equals(tag)) {
            return new HeaderTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for anp_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_BANGUIDEPOPUP: {
          if ("layout/ban_guide_popup_0".equals(tag)) {
            return new TitledIconBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for ban_guide_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGANP: {
          if ("layout/frag_anp_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for frag_anp is invalid. Received: ", tag));
        }
        // Code 20 builds FragDomesticBinding directly from the component and view, like the other
        // cases, once the tag "layout/frag_domestic_0" matches.
        case  LAYOUT_FRAGDOMESTIC: {
          if ("layout/frag_domestic_0".equals(tag)) {
            return new FragDomesticBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for frag_domestic is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGGLOBAL: {
          if ("layout/frag_global_0".equals(tag)) {
            return new LinearListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for frag_global is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGGLOBALREGIONSECNIC: {
          if ("layout/frag_global_region_secnic_0".equals(tag)) {
            return new RefreshListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for frag_global_region_secnic is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for frag_home is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGPANORAMA: {
          if ("layout/frag_panorama_0".equals(tag)) {
            return new PanoramaListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for frag_panorama is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGPROFILE: {
          if ("layout/frag_profile_0".equals(tag)) {
            return new ProfileHeaderBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for frag_profile is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGSEARCHRECOMMEND: {
          if ("layout/frag_search_recommend_0".equals(tag)) {
            return new RecyclerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for frag_search_recommend is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMETOWNITEM: {
          if ("layout/hometown_item_0".equals(tag)) {
            return new HomeTownBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for hometown_item is invalid. Received: ", tag));
        }
        case  LAYOUT_HOTCITYITEM: {
          if ("layout/hot_city_item_0".equals(tag)) {
            return new HotCityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for hot_city_item is invalid. Received: ", tag));
        }
        case  LAYOUT_HOTREGIONITEM: {
          if ("layout/hot_region_item_0".equals(tag)) {
            return new RegionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for hot_region_item is invalid. Received: ", tag));
        }
        case  LAYOUT_JOINMEMBERPOPUP: {
          if ("layout/join_member_popup_0".equals(tag)) {
            return new VideoCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for join_member_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_JOINSUCCESSPOPUP: {
          if ("layout/join_success_popup_0".equals(tag)) {
            return new IconLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for join_success_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_LOGOUTPOPUP: {
          if ("layout/logout_popup_0".equals(tag)) {
            return new IconLabelHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for logout_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_PAGETITLEBAR: {
          if ("layout/page_title_bar_0".equals(tag)) {
            return new ImageTextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for page_title_bar is invalid. Received: ", tag));
        }
        case  LAYOUT_PAGETITLETRANS: {
          if ("layout/page_title_trans_0".equals(tag)) {
            return new ImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for page_title_trans is invalid. Received: ", tag));
        }
        case  LAYOUT_PANORAMAITEM: {
          if ("layout/panorama_item_0".equals(tag)) {
            return new PanoramaItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for panorama_item is invalid. Received: ", tag));
        }
        case  LAYOUT_PERMITEM: {
          if ("layout/perm_item_0".equals(tag)) {
            return new PermItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for perm_item is invalid. Received: ", tag));
        }
        case  LAYOUT_PRAISEPOPUP: {
          if ("layout/praise_popup_0".equals(tag)) {
            return new ActionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for praise_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_PROFILEMENUITEM: {
          if ("layout/profile_menu_item_0".equals(tag)) {
            return new ProfileActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for profile_menu_item is invalid. Received: ", tag));
        }
        case  LAYOUT_PROFILEPRIVILEGEITEM: {
          if ("layout/profile_privilege_item_0".equals(tag)) {
            return new PrivilegeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for profile_privilege_item is invalid. Received: ", tag));
        }
        case  LAYOUT_RECSTREETVIEWITEM: {
          if ("layout/rec_streetview_item_0".equals(tag)) {
            return new StreetViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_streetview_item is invalid. Received: ", tag));
        }
        case  LAYOUT_REGIONCARDITEM: {
          if ("layout/region_card_item_0".equals(tag)) {
            return new RegionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for region_card_item is invalid. Received: ", tag));
        }
        case  LAYOUT_REGIONPICKUPHOTITEM: {
          if ("layout/region_pickup_hot_item_0".equals(tag)) {
            return new HotCityItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for region_pickup_hot_item is invalid. Received: ", tag));
        }
        case  LAYOUT_REGIONPICKUPLETTERITEM: {
          if ("layout/region_pickup_letter_item_0".equals(tag)) {
            return new TextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for region_pickup_letter_item is invalid. Received: ", tag));
        }
        case  LAYOUT_REGIONPICKUPREGIONITEM: {
          if ("layout/region_pickup_region_item_0".equals(tag)) {
            return new TextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for region_pickup_region_item is invalid. Received: ", tag));
        }
        case  LAYOUT_REGIONSCENICITEM: {
          if ("layout/region_scenic_item_0".equals(tag)) {
            return new ScenicItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for region_scenic_item is invalid. Received: ", tag));
        }
        case  LAYOUT_SCENICRESULTITEM: {
          if ("layout/scenic_result_item_0".equals(tag)) {
            return new ScenicSearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for scenic_result_item is invalid. Received: ", tag));
        }
        case  LAYOUT_SEARCHRESULTITEM: {
          if ("layout/search_result_item_0".equals(tag)) {
            return new SearchResultItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for search_result_item is invalid. Received: ", tag));
        }
        case  LAYOUT_STREETVIEWGUIDEPOPUP: {
          if ("layout/street_view_guide_popup_0".equals(tag)) {
            return new PresenterTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for street_view_guide_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_STREETVIEWITEM: {
          if ("layout/street_view_item_0".equals(tag)) {
            return new StreetViewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for street_view_item is invalid. Received: ", tag));
        }
        // The last code, 50; after this case every local code from 1 to 50 is covered.
        case  LAYOUT_VIPPKGITEM: {
          if ("layout/vip_pkg_item_0".equals(tag)) {
            return new VipPackageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for vip_pkg_item is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, so null means the layout belongs to
    // some other mapper.
    return null;
  }

  /**
   * Inverse of the tag check: the tag "layout/act_login_0" becomes the field name "act_login",
   * whose value in R.layout is the resource id returned. The result is a non-zero id only if that
   * id is also a key in layoutCodes; otherwise 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // "layout/<name>_0" gives R.layout.<name> when it is one of the layouts above, else 0
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // Null tags and any tag lacking the "layout/" prefix or the "_0" suffix give 0 without
      // touching reflection. The two checks also guarantee the tag is at least 9 characters long,
      // because "layout/" cannot itself end in "_0", so the substring below never has an end
      // before its start.
      return 0;
    }
    try {
      // 7 is the length of "layout/" and 2 the length of "_0", so the substring is the bare
      // resource name. getField finds only public fields of R.layout, and getInt(null) reads a
      // static field. The tag "layout/_0" yields an empty name, getField throws, and the catch
      // below returns 0.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field can exist in R.layout without being one of this module's 50 layouts; checking
      // layoutCodes keeps this method consistent with getDataBinder, which would return null for
      // such an id.
      return layoutCodes.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Finds the public BR field whose int value equals id by a linear scan over
   * BR.class.getFields(). If two fields held the same value, the name returned would depend on the
   * order getFields gives, which Java does not specify.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Reflection is repeated on every call with nothing cached, so the cost grows with the number
    // of BR fields.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads a static field's value; the first field equal to id ends the scan.
        if (field.getInt(null) == id) {
          return field.getName();
        }
      } catch (IllegalAccessException ignored) {
      }
    }
    // No BR field has the value id, or every matching field threw IllegalAccessException, which
    // the loop silently skips.
    return null;
  }

  /**
   * Array form used for layouts whose root is split across several views. It returns null for a
   * null or empty array and for an id outside layoutCodes, and for an id inside layoutCodes it
   * only checks that the first view carries a tag, throwing if it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before indexing, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view form, with 0 meaning the id is not one of this module's
    // layouts.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; any later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload never builds a binding for any
    // layout in layoutCodes.
    return null;
  }
}
