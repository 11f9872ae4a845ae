/*
 * Fills a map supplied by the caller with route names and the classes they open; handle only
 * writes entries and keeps no state of its own. Most names are the class name with its Activity
 * suffix removed, while classes ending in Fragment keep their full name as the key. This map is
 * separate from the interceptor map, so the names "Login" and "Ops" point to different classes in
 * each.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;
import com.renrolix.amap.LocationChooseActivity;
import com.renrolix.bus.common.AboutActivity;
import com.renrolix.bus.common.BrowserActivity;
import com.renrolix.bus.common.HomeActivity;
import com.renrolix.bus.common.MapActivity;
import com.renrolix.bus.common.SettingsActivity;
import com.renrolix.bus.common.SplashActivity;
import com.renrolix.bus.feedback.FeedbackAddActivity;
import com.renrolix.bus.line.CalendarChooseActivity;
import com.renrolix.bus.line.LineListFragment;
import com.renrolix.bus.line.LineMapActivity;
import com.renrolix.bus.line.LineMapFragment;
import com.renrolix.bus.lineorder.LineOrderListFragment;
import com.renrolix.bus.lineorder.OrderLineActivity;
import com.renrolix.bus.lineorder.OrderLineDetailActivity;
import com.renrolix.bus.lineorder.VehicleMapActivity;
import com.renrolix.bus.lineorder.VehicleMapFragment;
import com.renrolix.bus.news.NewsActivity;
import com.renrolix.bus.news.NewsIndexFragment;
import com.renrolix.bus.news.NewsListFragment;
import com.renrolix.bus.node.NodeActivity;
import com.renrolix.bus.node.NodeListFragment;
import com.renrolix.bus.node.NodeMapFragment;
import com.renrolix.bus.ops.OpsActivity;
import com.renrolix.bus.ops.OpsAddActivity;
import com.renrolix.bus.ops.OpsListFragment;
import com.renrolix.bus.ops.OpsMapFragment;
import com.renrolix.bus.order.OrderListFragment;
import com.renrolix.bus.user.LoginActivity;
import com.renrolix.bus.user.ProfileActivity;
import com.renrolix.bus.user.ProfileEditActivity;
import com.renrolix.bus.user.ProfileFragment;

import java.util.Map;

public class AppRouteTable implements RouteTable{
    @Override
    public void handle(Map<String, Class<?>> mapping) {
        // Each put replaces any earlier value for its key, so a name added twice would keep only
        // the later class; no name repeats within this method.
        mapping.put("OrderLine", OrderLineActivity.class);
        mapping.put("OpsMapFragment", OpsMapFragment.class);
        mapping.put("OrderLineDetail", OrderLineDetailActivity.class);
        mapping.put("Settings", SettingsActivity.class);
        mapping.put("LineOrderListFragment", LineOrderListFragment.class);
        mapping.put("LineMapFragment", LineMapFragment.class);
        mapping.put("NodeListFragment", NodeListFragment.class);
        mapping.put("NodeMapFragment", NodeMapFragment.class);
        mapping.put("News", NewsActivity.class);
        mapping.put("ProfileFragment", ProfileFragment.class);
        mapping.put("About", AboutActivity.class);
        mapping.put("FeedbackAdd", FeedbackAddActivity.class);
        mapping.put("OpsListFragment", OpsListFragment.class);
        mapping.put("VehicleMapFragment", VehicleMapFragment.class);
        mapping.put("OpsAdd", OpsAddActivity.class);
        mapping.put("ProfileEdit", ProfileEditActivity.class);
        // Here "Login" names an activity, while the interceptor table uses the same string for
        // LoginInterceptor and the target table lists it as an interceptor name.
        mapping.put("Login", LoginActivity.class);
        mapping.put("NewsListFragment", NewsListFragment.class);
        mapping.put("VehicleMap", VehicleMapActivity.class);
        mapping.put("Map", MapActivity.class);
        mapping.put("Ops", OpsActivity.class);
        mapping.put("LocationChoose", LocationChooseActivity.class);
        mapping.put("OrderListFragment", OrderListFragment.class);
        // "Browser" and the following "NewsView" both lead to BrowserActivity, so routing by
        // either opens the same screen; "NewsView" is the one name here not derived from its class
        // name.
        mapping.put("Browser", BrowserActivity.class);
        mapping.put("NewsView", BrowserActivity.class);
        mapping.put("Splash", SplashActivity.class);
        mapping.put("NewsIndexFragment", NewsIndexFragment.class);
        mapping.put("Profile", ProfileActivity.class);
        mapping.put("LineListFragment", LineListFragment.class);
        // HomeActivity is guarded by the "Login" interceptor in the target interceptor table, as
        // BrowserActivity is.
        mapping.put("Home", HomeActivity.class);
        mapping.put("Node", NodeActivity.class);
        mapping.put("CalendarChoose", CalendarChooseActivity.class);
        mapping.put("LineMap", LineMapActivity.class);
    }
}
