/*
 * Loads the admin client's images once into a single shared instance and makes them reachable both
 * as public ImageIcon fields and by file name through a static Hashtable. Class initialisation
 * runs in a fixed order. First the empty map is created. Then IMAGE_LIST is constructed: its field
 * initialisers load every classpath resource in declaration order and create eight blank 170x120
 * tree-table images. Next the fourteen blank 11x11 connector images are created, and finally the
 * static block paints the connector and tree-table images and registers icons under their keys.
 * getIcon only reads that map; a missing key shows an error dialog and yields null.
 */
package com.renvolin.admin.resource;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.ReferenceHolder;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class manages the images used in the admin client.
 * Images are kept as fields and can also be looked up by their file name through {@link #getIcon(String)}.
 */
public class ImageList
{
	/**
	 * Each key is a file-name string and each value the ImageIcon registered for it. The map is
	 * filled only by the static block and read only by getIcon, which casts each value back to
	 * ImageIcon. Because the map is static while the icons are per-instance, it holds the objects
	 * of IMAGE_LIST as they were during class initialisation. Hashtable rejects null keys and
	 * values, and a repeated put replaces the earlier entry.
	 */
	private static Hashtable imageMap = new Hashtable();
	
	/**
	 * Constructed during class initialisation, before the static block runs, because that block
	 * paints into this instance's tree-table images and registers this instance's icons. Any
	 * further ImageList built with new loads its own copy of every resource, yet getIcon on that
	 * object still returns the icons registered from this first instance. The field is not final,
	 * so reassigning it would not change what the map holds.
	 */
	public static ImageList IMAGE_LIST = new ImageList();
	
	/**
	 * Each resource path is absolute, so getResource resolves it from the classpath root rather
	 * than from this class's package. The path must exist: a missing file makes getResource return
	 * null, the ImageIcon URL constructor then fails, and initialisation of the whole class is
	 * aborted. ImageIcon waits for the image to finish loading, so width and height are known once
	 * the field is set; the static block depends on this when it centres arrows.
	 */
	public final ImageIcon SUB_TRANSACTION = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/yesFilter.gif"));
	public final ImageIcon NAVIGATOR_VIEW = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/navigatorview.gif"));
	public final ImageIcon EXPAND = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/expanded.gif"));
	public final ImageIcon COLLAPS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/collapsed.gif"));
	public final ImageIcon CHART_DOUBLE_CLICKABLE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/chart_double_clickable.gif"));
	public final ImageIcon ROW_DOUBLE_CLICKABLE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/row_double_clickable.gif"));
	public final ImageIcon CELL_DOUBLE_CLICKABLE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/cell_double_clickable.gif"));
	public final ImageIcon WEB = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/web.gif"));
	public final ImageIcon GC = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/gc.gif"));

	public final ImageIcon PLUS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/plus.gif"));
	public final ImageIcon MINUS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/minus.gif"));
    public final ImageIcon PARALLEL_MINUS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/parallel_minus.gif"));
	public final ImageIcon HAND_OPEN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/hand_open.gif"));
	public final ImageIcon HAND_CLOSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/hand_closed.gif"));
	public final ImageIcon JBC = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/jbc.gif"));
	public final ImageIcon WS_EXPAND = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ws_expand.gif"));
	public final ImageIcon WS_EXPAND_GRAY = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ws_expand_gray.gif"));
	public final ImageIcon WS_COLLAPSE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ws_collapse.gif"));
	public final ImageIcon WS_COLLAPSE_GRAY = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ws_collapse_gray.gif"));
	
	/**
	 * MINIMIZE_ICON and MAXIMIZE_ICON copy references to the collapse and expand icons declared
	 * above, so they are the very same objects, not fresh loads. Moving either alias above the
	 * field it copies would be rejected as an illegal forward reference. Neither alias is put into
	 * the map; the shared objects are found there under ws_collapse.gif and ws_expand.gif.
	 */
	public final ImageIcon MINIMIZE_ICON = WS_COLLAPSE;
	public final ImageIcon MAXIMIZE_ICON = WS_EXPAND;
	
	/**
	 * The twelve map_ icons combine method or callback with editin or defin, and with voidout,
	 * editout or defout. Each key in the static block is exactly the file name, so
	 * getIcon("map_method_defin_defout.gif") returns the last of the method entries.
	 */
	public final ImageIcon map_method_editin_voidout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_method_editin_voidout.gif"));
	public final ImageIcon map_method_editin_editout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_method_editin_editout.gif"));
	public final ImageIcon map_method_editin_defout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_method_editin_defout.gif"));
	public final ImageIcon map_method_defin_voidout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_method_defin_voidout.gif"));
	public final ImageIcon map_method_defin_editout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_method_defin_editout.gif"));
	public final ImageIcon map_method_defin_defout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_method_defin_defout.gif"));
	public final ImageIcon map_callback_editin_voidout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_callback_editin_voidout.gif"));
	public final ImageIcon map_callback_editin_editout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_callback_editin_editout.gif"));
	public final ImageIcon map_callback_editin_defout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_callback_editin_defout.gif"));
	public final ImageIcon map_callback_defin_voidout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_callback_defin_voidout.gif"));
	public final ImageIcon map_callback_defin_editout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_callback_defin_editout.gif"));
	public final ImageIcon map_callback_defin_defout = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/map_callback_defin_defout.gif"));
	/**
	 * The show_ icons and those down to Widen are keyed by their file names with case kept, so
	 * SendMail.gif and Widen.gif must be asked for with their capital letters.
	 */
	public final ImageIcon show_west = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/show_west.gif"));
	public final ImageIcon show_south = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/show_south.gif"));
	public final ImageIcon show_north = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/show_north.gif"));
	public final ImageIcon show_east = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/show_east.gif"));
	public final ImageIcon show = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/show.gif"));
	public final ImageIcon show16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/show16.gif"));
	public final ImageIcon SendMail = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/SendMail.gif"));
	public final ImageIcon user_method_16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/user_method_16.gif"));
	public final ImageIcon user_method = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/user_method.gif"));
	/**
	 * The field name uses underscores, but the file and the map key keep hyphens, so the lookup
	 * key is "validation-yes-16.gif".
	 */
	public final ImageIcon validation_yes_16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/validation-yes-16.gif"));
	public final ImageIcon Widen = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Widen.gif"));
	/**
	 * The twelve ctl- icons, four collapse and eight expand, are registered under their hyphenated
	 * file names, not under the underscored field names.
	 */
	public final ImageIcon CTL_COLLAPSE_ROLLOVER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-collapse-rollover.gif"));
	public final ImageIcon CTL_COLLAPSE_SEL_NO_FOCUS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-collapse-sel-no-focus.gif"));
	public final ImageIcon CTL_COLLAPSE_SEL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-collapse-sel.gif"));
	public final ImageIcon CTL_COLLAPSE_UNSEL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-collapse-unsel.gif"));
	public final ImageIcon CTL_EXPAND_BOTTOM_SEL_NO_FOCUS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-expand-bottom-sel-no-focus.gif"));
	public final ImageIcon CTL_EXPAND_ROLLOVER_BOTTOM = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-expand-rollover-bottom.gif"));
	public final ImageIcon CTL_EXPAND_ROLLOVER_TOP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-expand-rollover-top.gif"));
	public final ImageIcon CTL_EXPAND_SEL_BOTTOM = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-expand-sel-bottom.gif"));
	public final ImageIcon CTL_EXPAND_SEL_TOP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-expand-sel-top.gif"));
	public final ImageIcon CTL_EXPAND_TOP_SEL_NO_FOCUS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-expand-top-sel-no-focus.gif"));
	public final ImageIcon CTL_EXPAND_UNSEL_BOTTOM = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-expand-unsel-bottom.gif"));
	public final ImageIcon CTL_EXPAND_UNSEL_TOP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ctl-expand-unsel-top.gif"));
	public final ImageIcon SCREEN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/screen.gif"));
	public final ImageIcon STATEFUL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/stateful.gif"));
	/**
	 * Loaded from exit-16-ide.gif, but no map key uses that file name; its only registration is
	 * under action-16-ide.gif in the static block.
	 */
	public final ImageIcon EXIT_16_IDE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/exit-16-ide.gif"));
	public final ImageIcon EXIT_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/exitIcon.gif"));
	public final ImageIcon CLIENT_RECV = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/client_recv.gif"));
	public final ImageIcon CLIENT_REQUEST = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/client_request.gif"));
	
	public final ImageIcon PARALLEL_AND = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/parallel_and.gif"));
	public final ImageIcon PARALLEL_OR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/parallel_or.gif"));
	public final ImageIcon CLIENT_REQUEST_BUFFERED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/client_request_buffered.gif"));
	public final ImageIcon CLIENT_RESPONSE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/client_response.gif"));
	public final ImageIcon CLIENT_RESPONSE_BUFFERED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/client_response_buffered.gif"));
	public final ImageIcon CLIENT_SEND = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/client_send.gif"));
	public final ImageIcon CONTROL_RETURN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/control_return.gif"));
	public final ImageIcon CONTROL_SEND = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/control_send.gif"));
	public final ImageIcon CONTROL_SEND_RETURN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/control_send_return.gif"));

	public final ImageIcon DECISION_DEFAULT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/decision_default.gif"));
		
	public final ImageIcon PERFORM = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/perform.gif"));
	public final ImageIcon START_STATEFUL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/start_stateful.gif"));
	public final ImageIcon TRANSFORM_METHOD = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/transform_method.gif"));
	public final ImageIcon TRANSFORM_METHOD_16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/transform_method_16.gif"));
	public final ImageIcon TRANSFORMATION = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/transformation.gif"));
	public final ImageIcon TRANSFORMATION_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/transformation_32.gif"));
	/**
	 * Field names end in _CONTROL, while the files end in _32. The map keys follow the files, so
	 * "jms_32.gif" returns JMS_CONTROL and "rosettanet_32.gif" returns ROSETTANET_CONTROL.
	 */
	public final ImageIcon SERVICE_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/service_32.gif"));
	public final ImageIcon SERVICEBROKER_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/servicebroker_32.gif"));
	public final ImageIcon DATABASE_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/database_32.gif"));
	public final ImageIcon JMS_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/jms_32.gif"));
	public final ImageIcon EJB_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ejb_32.gif"));
	public final ImageIcon EMAIL_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/email_32.gif"));
	public final ImageIcon TASK_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/task_32.gif"));
	public final ImageIcon TPM_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/tpm_32.gif"));
	public final ImageIcon EBXML_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ebxml_32.gif"));
	public final ImageIcon ROSETTANET_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/rosettanet_32.gif"));
	public final ImageIcon BRANCH = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/branch.gif"));
	public final ImageIcon COMPLETE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/complete.gif"));
	public final ImageIcon PARALLEL_TOP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/parallel_top.gif"));
	public final ImageIcon SVG_HAND = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/svg_hand.gif"));
	public final ImageIcon FOR_EACH_SCHEMA = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/for_each_schema.gif"));
	public final ImageIcon DECISION_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/decision_collapsed.gif"));
	public final ImageIcon FOR_EACH_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/for_each_collapsed.gif"));
	public final ImageIcon CASE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/case.gif"));
	public final ImageIcon CONDITION = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/condition.gif"));
	public final ImageIcon COND_SCHEMA = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/cond_schema.gif"));
	public final ImageIcon WHILE_DO_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/while_do_collapsed.gif"));
	public final ImageIcon DO_WHILE_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/do_while_collapsed.gif"));
	public final ImageIcon PARALLEL_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/parallel_collapsed.gif"));
	public final ImageIcon SWITCH_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/switch_collapsed.gif"));
	public final ImageIcon GROUP_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/group_collapsed.gif"));
	public final ImageIcon XACT_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/xact_collapsed.gif"));

    public final ImageIcon FILE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/file_32.gif"));
	public final ImageIcon MESSAGE_BROKER_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/message_broker_32.gif"));
	public final ImageIcon APPLICATION_VIEW = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/application_view_32.gif"));
	
	/**
	 * Loaded from mr_collapsed.gif and registered under that file name, not under a name derived
	 * from the field.
	 */
	public final ImageIcon EVENT_CHOICE_COLLAPSED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/mr_collapsed.gif"));
	public final ImageIcon TIMER_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/timer_32.gif"));
    public final ImageIcon PROCESS_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/process_32.gif"));

	public final ImageIcon ON_EXCEPTION = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/on_exception.gif"));
	public final ImageIcon ON_TIMEOUT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/on_timeout.gif"));
	public final ImageIcon ON_MESSAGE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/on_message.gif"));
	public final ImageIcon TIMEOUT_EVENT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/timeout_event.gif"));
	public final ImageIcon MESSAGE_EVENT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/message_event.gif"));
		
	/**
	 * QUESTION comes from Question.gif, while QUESION_ICON further down comes from
	 * question_icon.gif. Both are in the map, and keys are case-sensitive, so the two names select
	 * different objects.
	 */
	public final ImageIcon QUESTION = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Question.gif"));
	
	/**
	 * The page-flow keys are file names such as actionIcon.gif, page-32.gif and beginicon.gif,
	 * which do not follow the PAGEFLOW_ field names.
	 */
	public final ImageIcon PAGEFLOW_ACTION = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/actionIcon.gif"));
	public final ImageIcon PAGEFLOW_PAGE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/page-32.gif"));
	public final ImageIcon PAGEFLOW_PAGEGROUP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/page-group-32.gif"));
	public final ImageIcon PAGEFLOW_BEGIN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/beginicon.gif"));

	public final ImageIcon PORTAL_BOOK = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/portal_book.gif"));
	public final ImageIcon PORTAL_DESKTOP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/portal_desktop.gif"));
	public final ImageIcon PORTAL_FOOTER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/portal_footer.gif"));
	public final ImageIcon PORTAL_HEADER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/portal_header.gif"));
	public final ImageIcon PORTAL_PAGE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/portal_page.gif"));
	public final ImageIcon PORTAL_PORTAL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/portal_portal.gif"));
	public final ImageIcon PORTAL_PORTLET = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/portal_portlet.gif"));
	
	/**
	 * Keys are the file names: "statef_ejb.gif" returns J2EE_STATEFUL_EJB and "web_module.gif"
	 * returns J2EE_WEBSERVICE.
	 */
	public final ImageIcon J2EE_CONNECTOR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/connector_jar.gif"));
	public final ImageIcon J2EE_EAR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ear.gif"));
	public final ImageIcon J2EE_EJB_JAR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ejb_jar.gif"));
	public final ImageIcon J2EE_ENTITY_EJB = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/entity_ejb.gif"));
	public final ImageIcon J2EE_MESSAGE_EJB = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/message_ejb.gif"));
	public final ImageIcon J2EE_PORTLET = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/portlet.gif"));
	public final ImageIcon J2EE_WAR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/war.gif"));
	public final ImageIcon J2EE_STATEFUL_EJB = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/statef_ejb.gif"));
	public final ImageIcon J2EE_STATELESS_EJB = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/statel_ejb.gif"));
	public final ImageIcon JCX = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/jcx.gif"));
	public final ImageIcon JCS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/jcs.gif"));
	public final ImageIcon J2EE_WEBSERVICE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/web_module.gif"));
	
    /**
     * All are registered under their file names. ROUTERSERVICE, PROXY16, PIPELINE16, BIZ and BIZ16
     * are found through the icon_ file names, not through anything resembling the field.
     */
    public final ImageIcon ROUTER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/router.gif"));
    public final ImageIcon RESPONSE_PIPELINE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/response_pipeline.gif"));
    public final ImageIcon REQUEST_PIPELINE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/request_pipeline.gif"));
    public final ImageIcon ERROR_PIPELINE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/error_pipeline.gif"));
    public final ImageIcon PIPELINE_PAIR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/pipeline_pair.gif"));
    public final ImageIcon STAGE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/stage_transform.gif"));
    public final ImageIcon ROUTERSERVICE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/icon_service.gif"));
    public final ImageIcon PROXY16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/icon_proxy_service.gif"));
    public final ImageIcon PIPELINE16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/icon_pipeline.gif"));
    public final ImageIcon BIZ = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/icon_external_service32.gif"));
	public final ImageIcon BIZ16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/icon_external_service.gif"));
	
	/**
	 * These five are keyed by their file names; SMOKE, for example, is found as login_smoke.gif.
	 */
	public final ImageIcon FOLDER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/folder.gif"));
	public final ImageIcon SERVICE_REQ = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/service_request.gif"));
	public final ImageIcon SERVICE_RES = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/service_response.gif"));
	public final ImageIcon SMOKE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/login_smoke.gif"));
	public final ImageIcon EXTERNAL_SYSTEM = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/external_system.gif"));
	
    public final ImageIcon APPLICATION = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/application.gif"));
    public final ImageIcon CLUSTER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/cluster.gif"));
    public final ImageIcon RESOURCE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/resource.gif"));
    public final ImageIcon SERVER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/server.gif"));
		
    /**
     * Registered under keys that differ from the files they are loaded from, so getIcon must be
     * given the key spelled in the static block, not this file name.
     */
    public final ImageIcon IBM_PORTAL_LABEL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ibmlabel.gif"));
    public final ImageIcon IBM_PORTAL_PAGE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ibmpage.gif"));

    public final ImageIcon TOMCAT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/tomcat.gif"));
    public final ImageIcon JBOSS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/jboss.gif"));
    public final ImageIcon ORACLE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/oracle.gif"));
    public final ImageIcon ORACLE32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/oracle32.gif"));
	public final ImageIcon ORA_ASSIGN_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_assign-32.gif"));
	public final ImageIcon ORA_COMPENSATE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_compensate-32.gif"));
	public final ImageIcon ORA_DECIDE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_decide-32.gif"));
	public final ImageIcon ORA_EMAIL_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_email-32.gif"));
	public final ImageIcon ORA_EMPTY_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_empty-32.gif"));
	public final ImageIcon ORA_FAX_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_fax-32.gif"));
	public final ImageIcon ORA_FLOW_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_flow-32.gif"));
	public final ImageIcon ORA_FLOWN_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_flown-32.gif"));
	public final ImageIcon ORA_HUMANTASK_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_humantask-32.gif"));
	public final ImageIcon ORA_INVOKE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_invoke-32.gif"));
	public final ImageIcon ORA_JAVA_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_java-32.gif"));
	public final ImageIcon ORA_PAGER_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_pager-32.gif"));
	public final ImageIcon ORA_PICK_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_pick-32.gif"));
	public final ImageIcon ORA_RECEIVE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_receive-32.gif"));
	public final ImageIcon ORA_REPLY_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_reply-32.gif"));
	public final ImageIcon ORA_SCOPE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_scope-32.gif"));
	public final ImageIcon ORA_SEQUENCE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_sequence-32.gif"));
	public final ImageIcon ORA_SMS_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_sms-32.gif"));
	public final ImageIcon ORA_START_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_start-32.gif"));
	public final ImageIcon ORA_SWITCH_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_switch-32.gif"));
	public final ImageIcon ORA_TERMINATE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_terminate-32.gif"));
	public final ImageIcon ORA_THROW_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_throw-32.gif"));
	public final ImageIcon ORA_TRANSFORM_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_transform-32.gif"));
	public final ImageIcon ORA_VOICE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_voice-32.gif"));
	public final ImageIcon ORA_WAIT_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_wait-32.gif"));
	public final ImageIcon ORA_WHILE_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_while-32.gif"));
	public final ImageIcon ORA_PROCESS_32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_process-32.gif"));
	public final ImageIcon ORA_PROCESS = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_process.gif"));
	public final ImageIcon ORA_CATCH = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_catch-32.gif"));
	public final ImageIcon ORA_MESSAGE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_onmessage.gif"));
	public final ImageIcon ORA_ALARM = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/ora_onalarm.gif"));
	
	public final ImageIcon JAVA = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/java.gif"));
	public final ImageIcon ORA_MEDIATOR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/mediator.gif"));
	public final ImageIcon ORA_SERVICES = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/services.gif"));
	
	/**
	 * These icons are loaded from PNG files, but the static block registers them under .gif keys
	 * built from the field names. A caller that asks for the PNG file name misses and gets the
	 * error dialog.
	 */
	public final ImageIcon SCA = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/soainfra_ena.png"));
	public final ImageIcon SCA_COMPOSITE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/soacomposite_ena.png"));
	public final ImageIcon SCA_MEDIATOR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/mediator_16x16.png"));
	public final ImageIcon SCA_WORKFLOW = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/human_task_16x16.png"));
	public final ImageIcon SCA_WORKFLOW32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/human_task32.png"));
	public final ImageIcon SCA_DECISION = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/decision_service_16x16.png"));
	public final ImageIcon SCA_DECISION32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/decision_service32.png"));
	public final ImageIcon SCA_SERVICE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/composite_service.png"));
	public final ImageIcon SCA_SERVICE32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/composite_service32.png"));
	public final ImageIcon SCA_REF = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/composite_reference.png"));
	public final ImageIcon SCA_REF32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/composite_reference32.png"));

	public final ImageIcon WC_METHODCALL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/methodcall32.gif"));
	public final ImageIcon WC_TASKFLOWCALL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/task_flow_call32.gif"));
	public final ImageIcon WC_URLVIEW = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/url_view32.gif"));
	public final ImageIcon WC_VIEW = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/wc_view32.gif"));

	/**
	 * These are registered under their actual file names, extension included, so the .png keys
	 * work as written, and WC_VIEW16 and WC_ROUTER16 keep their .gif names.
	 */
	public final ImageIcon WC2 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/wc_blue.png"));
	public final ImageIcon WC_CALL16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/tf_call.png"));
	public final ImageIcon WC_METHODCALL16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/methodcall.png"));
	public final ImageIcon WC_VIEW16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/wc_view.gif"));
	public final ImageIcon WC_URLVIEW16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/url_view.png"));
	public final ImageIcon WC_TASKFLOW16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/task_flow.png"));
	public final ImageIcon BEAN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/bean.png"));
	public final ImageIcon BEAN32 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/bean32.png"));
	public final ImageIcon JSF = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/jsf.png"));
	public final ImageIcon WC_ROUTER16 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/wc_router.gif"));
	
	public final ImageIcon DATA_CONTROL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/databinding.png"));
	
	/**
	 * The 16-pixel BACK_SMALL and FORWARD_SMALL are not put into the map, so only their fields
	 * reach them.
	 */
	public final ImageIcon BACK_SMALL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/left_arrow_16.gif"));
	public final ImageIcon FORWARD_SMALL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/right_arrow_16.gif"));
	public final ImageIcon BACK = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/left_arrow_24.gif"));
	public final ImageIcon FORWARD = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/right_arrow_24.gif"));
	public final ImageIcon REFRESH = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/action-16-ide.gif"));
	/**
	 * REFRESH_BIG is not registered, while REFRESH gets the action-16-ide.gif key in the static
	 * block.
	 */
	public final ImageIcon REFRESH_BIG = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/action_24_ide.gif"));
	public final ImageIcon REFRESH1 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/refresh_inpage.gif"));
	public final ImageIcon CLOCK = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/timer.gif"));

	public final ImageIcon SPLITPANE_ARROW_RIGHT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/splitpane_arrow_right.gif"));
	public final ImageIcon SPLITPANE_ARROW_LEFT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/splitpane_arrow_left.gif"));
	public final ImageIcon SPLITPANE_ARROW_DOWN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/splitpane_arrow_down.gif"));
	public final ImageIcon SPLITPANE_ARROW_UP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/splitpane_arrow_up.gif"));

	public final ImageIcon NORMAL_BLUE_BG = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/normal_blue_bg.gif"));

	/**
	 * Keys are the dash_ file names. The fields called BLUE are loaded from the grncvrled files,
	 * the gif89 files back the OPAQUE fields and the others back the TRANSPARENT ones.
	 */
	public final ImageIcon COVERED_OPAQUE_BLUE_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_gif89_grncvrled.gif"));
	public final ImageIcon COVERED_TRANSPARENT_BLUE_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_grncvrled.gif"));
	public final ImageIcon COVERED_OPAQUE_RED_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_gif89_redcvrled.gif"));
	public final ImageIcon COVERED_TRANSPARENT_RED_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_redcvrled.gif"));
	public final ImageIcon COVERED_OPAQUE_YELLOW_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_gif89_yelcvrled.gif"));
	public final ImageIcon COVERED_TRANSPARENT_YELLOW_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_yelcvrled.gif"));
	public final ImageIcon LOGON_PAGE_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Renvolin_splash_18_lgl.gif"));
	public final ImageIcon ABOUT_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Renvolin_splash_17.gif"));

	public final ImageIcon Agent_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Agent_N.gif"));

	
	/**
	 * This alias must stay below ORACLE32 and ORACLE so it copies the loaded icons. The static
	 * block registers RENVOLIN_ICON_SMALL under "Agent_N_Small.gif".
	 */
	public final ImageIcon RENVOLIN_ICON = ORACLE32;
	/**
	 * Copies the reference held by the field named on the right, so both names denote one
	 * ImageIcon object. A setImage or setDescription through either is seen through the other and
	 * through every map key that holds it.
	 */
	public final ImageIcon RENVOLIN_ICON_SMALL = ORACLE;
	
	public final ImageIcon WEBSPHERE_ICON_SMALL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/was_logo_16.gif"));
	public final ImageIcon BEA_ICON_SMALL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/bea_logo_16.gif"));

	/**
	 * DIR and LEAF are registered under the file names they load, Infrastructure_N.gif and
	 * B-logic_N.gif, not under names related to the fields.
	 */
	public final ImageIcon DIR = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Infrastructure_N.gif"));
	public final ImageIcon LEAF = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/B-logic_N.gif"));

	
	/**
	 * CELL_ICON comes from redpointer.gif; the four coloured dots that follow are registered under
	 * their own file names.
	 */
	public final ImageIcon CELL_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/redpointer.gif"));
	public final ImageIcon GRAY_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/grayicon.gif"));
	public final ImageIcon GREEN_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/greenicon.gif"));
	public final ImageIcon RED_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/redicon.gif"));
	public final ImageIcon YELLOW_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/yellowicon.gif"));
	
	/**
	 * The _N icons are keyed by file name, so Compserv_N is found as Comp-serv_N.gif, with its
	 * hyphen.
	 */
	public final ImageIcon Application_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Application_N.gif"));
	public final ImageIcon Appserver_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Appserver_N.gif"));
	public final ImageIcon Cluster_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Cluster_N.gif"));
	public final ImageIcon Compserv_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Comp-serv_N.gif"));
	public final ImageIcon Database_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Database_N.gif"));
	
	public final ImageIcon Domain_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Domain_N.gif"));
	/**
	 * The handle and line pieces are registered under their lowercase file names, exactly as the
	 * field names spell them.
	 */
	public final ImageIcon handledownlast = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/handledownlast.gif"));
	public final ImageIcon handledownmiddle = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/handledownmiddle.gif"));
	public final ImageIcon handlerightlast = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/handlerightlast.gif"));
	public final ImageIcon handlerightmiddle = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/handlerightmiddle.gif"));
	public final ImageIcon JSP_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/JSP_N.gif"));
	public final ImageIcon JVM_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/JVM_N.gif"));
	public final ImageIcon Key_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Key_N.gif"));
	public final ImageIcon linelastnode = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/linelastnode.gif"));
	public final ImageIcon linemiddlenode = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/linemiddlenode.gif"));
	public final ImageIcon linevertical = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/linevertical.gif"));
	public final ImageIcon Metric_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Metric_N.gif"));
	public final ImageIcon Server_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Server_N.gif"));
	
	public final ImageIcon underline_long = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/underline_long.gif"));
	public final ImageIcon underline_short = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/underline_short.gif"));
	public final ImageIcon User_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/User_N.gif"));
	public final ImageIcon Usergroup_N = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/Usergroup_N.gif"));
	
	public final ImageIcon ASCENDING_SORT_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/arrow_up.gif"));
	public final ImageIcon DESCENDING_SORT_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/arrow_down.gif"));

	public final ImageIcon ACTION_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/action.gif"));
	public final ImageIcon ENTITY_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/entity.gif"));
	
	public final ImageIcon METRIC_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/metric.gif"));
	public final ImageIcon SLO_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/slo.gif"));
	/**
	 * These status icons are PNGs and are registered with their .png names, unlike the PNG icons
	 * that are given .gif keys.
	 */
	public final ImageIcon TARGET_UP_STATUS_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/targetup_status.png"));
	public final ImageIcon TARGET_DOWN_STATUS_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/targetdown_status.png"));
	public final ImageIcon WARNING_STATUS_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/warning_status.png"));
	public final ImageIcon CRITICAL_STATUS_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/critical_status.png"));
	
	/**
	 * GREEN_UP, YELLOW_UP and RED_UP are also drawn into the covered tree-table cells by the
	 * static block. As instance fields they are fully loaded while IMAGE_LIST is constructed,
	 * before that block runs. GREEN_UP's width and height alone decide where the arrows of all
	 * three colours are placed.
	 */
	public final ImageIcon RED_UP    = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/red_up.gif"));
	public final ImageIcon RED_DOWN  = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/red_down.gif"));
	public final ImageIcon PLUS_UP   = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/plus_up.gif"));
	public final ImageIcon PLUS_DOWN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/plus_down.gif"));
	public final ImageIcon MINUS_UP  = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/minus_up.gif"));
	public final ImageIcon MINUS_DOWN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/minus_down.gif"));
	public final ImageIcon GREEN_UP  = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/green_up.gif"));
	public final ImageIcon GREEN_DOWN   = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/green_down.gif"));
	public final ImageIcon YELLOW_UP  = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/yellow_up.gif"));
	public final ImageIcon YELLOW_DOWN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/yellow_down.gif"));
	
	/**
	 * PANEL_BG and BUTTONS_BG are keyed by their tile file names, topbar_tile.gif and
	 * button_background.gif, not by anything derived from the field.
	 */
	public final ImageIcon PANEL_BG = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/topbar_tile.gif"));
	public final ImageIcon BUTTONS_BG = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/button_background.gif"));
	public final ImageIcon COLUMN_HEADER_GRAY = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/columnheader_grey.gif"));
	public final ImageIcon COLUMN_HEADER_BLUE = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/columnheader_blue.gif"));
	public final ImageIcon VALUE_CELL_TEAL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_elements_3_teal.gif"));
	/**
	 * The static block uses this icon as the background of all eight tree-table cell images,
	 * stretched to 170x120. Replacing this file changes the thin border of those cells as well as
	 * this icon.
	 */
	public final ImageIcon VALUE_CELL_GREEN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_elements_3_green.gif"));
	public final ImageIcon VALUE_CELL_RED = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_elements_3_red.gif"));
	public final ImageIcon VALUE_CELL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_elements_3.gif"));
	public final ImageIcon VALUE_CELL_GREEN_COVER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_elements_grncover.gif"));


	/**
	 * Eleven pixels square, so the integer centre used when drawing is 11 / 2 = 5 and every line
	 * in the static block runs through column or row 5. TYPE_INT_ARGB starts fully transparent, so
	 * the static block fills each tile white before drawing. Unlike the tree-table images these
	 * are static, and each is painted before its icon is created.
	 */
	private static final BufferedImage connection_plus = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);
 
	private static final BufferedImage connection_left_right_bottom = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_left_bottom = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_right_bottom = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_left_right = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_up_down = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_left_right_up = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_left_up = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_right_up = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_up_down_right = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_down_left = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_up_left = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_down_right = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	private static final BufferedImage connection_up_right = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);

	/**
	 * Blank static finals: Java requires the static block to assign each exactly once before it
	 * ends, and the block does so only after the matching image is painted. They are private and
	 * are handed out only through the connection_ keys in the map.
	 */
	private static final ImageIcon CONNECTION_PLUS;
	private static final ImageIcon CONNECTION_LEFT_RIGHT_BOTTOM;
	private static final ImageIcon CONNECTION_LEFT_BOTTOM;
	private static final ImageIcon CONNECTION_RIGHT_BOTTOM;
	private static final ImageIcon CONNECTION_LEFT_RIGHT;
	private static final ImageIcon CONNECTION_UP_DOWN;
	private static final ImageIcon CONNECTION_LEFT_RIGHT_UP;
	private static final ImageIcon CONNECTION_LEFT_UP;
	private static final ImageIcon CONNECTION_RIGHT_UP;
	private static final ImageIcon CONNECTION_UP_DOWN_RIGHT;
	private static final ImageIcon CONNECTION_DOWN_LEFT;
	private static final ImageIcon CONNECTION_UP_LEFT;
	private static final ImageIcon CONNECTION_DOWN_RIGHT;
	private static final ImageIcon CONNECTION_UP_RIGHT;
	
	/**
	 * Instance images of 170x120, blank and transparent when the instance is constructed. The
	 * icons declared just below are built around these same objects before any painting happens,
	 * and the static block paints them after IMAGE_LIST exists.
	 */
	private final BufferedImage TREE_TABLE_UNCOVERED_IMG = new BufferedImage(170, 120, BufferedImage.TYPE_INT_ARGB);
	private final BufferedImage TREE_TABLE_UNCOVERED_IMG_SELECTED = new BufferedImage(170, 120, BufferedImage.TYPE_INT_ARGB);

	private final BufferedImage TREE_TABLE_NORMAL_COVERED_IMG = new BufferedImage(170, 120, BufferedImage.TYPE_INT_ARGB);
	private final BufferedImage TREE_TABLE_NORMAL_COVERED_IMG_SELECTED = new BufferedImage(170, 120, BufferedImage.TYPE_INT_ARGB);
	
	private final BufferedImage TREE_TABLE_WARNING_COVERED_IMG = new BufferedImage(170, 120, BufferedImage.TYPE_INT_ARGB);
	private final BufferedImage TREE_TABLE_WARNING_COVERED_IMG_SELECTED = new BufferedImage(170, 120, BufferedImage.TYPE_INT_ARGB);

	private final BufferedImage TREE_TABLE_CRITICAL_COVERED_IMG = new BufferedImage(170, 120, BufferedImage.TYPE_INT_ARGB);
	private final BufferedImage TREE_TABLE_CRITICAL_COVERED_IMG_SELECTED = new BufferedImage(170, 120, BufferedImage.TYPE_INT_ARGB);

	/**
	 * Wraps the image above instead of loading a file, so its size is 170x120 and it shows
	 * whatever the static block has painted into that image.
	 */
	public final ImageIcon TREE_TABLE_UNCOVERED_ICON = new ImageIcon(TREE_TABLE_UNCOVERED_IMG);
	public final ImageIcon TREE_TABLE_UNCOVERED_ICON_SELECTED = new ImageIcon(TREE_TABLE_UNCOVERED_IMG_SELECTED);

	public final ImageIcon TREE_TABLE_NORMAL_COVERED_ICON = new ImageIcon(TREE_TABLE_NORMAL_COVERED_IMG);
	public final ImageIcon TREE_TABLE_NORMAL_COVERED_ICON_SELECTED = new ImageIcon(TREE_TABLE_NORMAL_COVERED_IMG_SELECTED);

	public final ImageIcon TREE_TABLE_WARNING_COVERED_ICON = new ImageIcon(TREE_TABLE_WARNING_COVERED_IMG);
	public final ImageIcon TREE_TABLE_WARNING_COVERED_ICON_SELECTED = new ImageIcon(TREE_TABLE_WARNING_COVERED_IMG_SELECTED);

	public final ImageIcon TREE_TABLE_CRITICAL_COVERED_ICON = new ImageIcon(TREE_TABLE_CRITICAL_COVERED_IMG);
	public final ImageIcon TREE_TABLE_CRITICAL_COVERED_ICON_SELECTED = new ImageIcon(TREE_TABLE_CRITICAL_COVERED_IMG_SELECTED);

	/**
	 * Loaded from the three table_header_ files, yet none of these three fields is put into the
	 * map.
	 */
	public final ImageIcon TABLE_HEADER_LEFT_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/table_header_left_part.gif"));
	public final ImageIcon TABLE_HEADER_RIGHT_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/table_header_right_part.gif"));
	public final ImageIcon TABLE_HEADER_CENTER_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/table_header_center_part.gif"));

	/**
	 * Loads dash_elements_grncover.gif, the same file as VALUE_CELL_GREEN_COVER, as a separate
	 * ImageIcon object; VALUE_CELL_RED_COVER below does the same.
	 */
	public final ImageIcon VALUE_CELL_YELLOW_COVER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_elements_grncover.gif"));
	public final ImageIcon VALUE_CELL_RED_COVER = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_elements_grncover.gif"));

	//Image constants for R4 Image Dashboard
	public final ImageIcon DASH_R4_CLOCK = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_clock.gif"));
	/**
	 * The trend icons are registered under their file names, which join the direction words, so
	 * DASH_R4_TREND_UP_FLAT_DOWN is found as "dash_R4_trend_upflatdown.gif".
	 */
	public final ImageIcon DASH_R4_OVAL = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_oval.gif"));
	public final ImageIcon DASH_R4_TREND_UP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_up.gif"));
	public final ImageIcon DASH_R4_TREND_DOWN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_down.gif"));
	public final ImageIcon DASH_R4_TREND_FLAT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_flat.gif"));
	public final ImageIcon DASH_R4_TREND_UP_FLAT_DOWN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_upflatdown.gif"));
	public final ImageIcon DASH_R4_TREND_DOWN_FLAT_UP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_downflatup.gif"));
	public final ImageIcon DASH_R4_TREND_DOWN_FLAT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_downflat.gif"));
	public final ImageIcon DASH_R4_TREND_FLAT_DOWN = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_flatdown.gif"));
	public final ImageIcon DASH_R4_TREND_UP_FLAT = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_upflat.gif"));
	public final ImageIcon DASH_R4_TREND_FLAT_UP = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_flatup.gif"));
	public final ImageIcon DASH_R4_TREND_EMPTY = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/dash_R4_trend_empty.gif"));

	public final ImageIcon R4_METER_EMPTY = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_meter_empty.gif"));
	/**
	 * The meter keys use two-digit levels from 00 to 95 and then 100, stepping by 5, for example
	 * "R4_redmeter_05.gif". Level 00 has no file of its own; in each colour it is this alias to
	 * the empty meter.
	 */
	public final ImageIcon R4_REDMETER_00 = R4_METER_EMPTY;
	public final ImageIcon R4_REDMETER_05 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_05.gif"));
	public final ImageIcon R4_REDMETER_10 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_10.gif"));
	public final ImageIcon R4_REDMETER_15 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_15.gif"));
	public final ImageIcon R4_REDMETER_20 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_20.gif"));
	public final ImageIcon R4_REDMETER_25 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_25.gif"));
	public final ImageIcon R4_REDMETER_30 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_30.gif"));
	public final ImageIcon R4_REDMETER_35 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_35.gif"));
	public final ImageIcon R4_REDMETER_40 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_40.gif"));
	public final ImageIcon R4_REDMETER_45 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_45.gif"));
	public final ImageIcon R4_REDMETER_50 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_50.gif"));
	public final ImageIcon R4_REDMETER_55 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_55.gif"));
	public final ImageIcon R4_REDMETER_60 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_60.gif"));
	public final ImageIcon R4_REDMETER_65 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_65.gif"));
	public final ImageIcon R4_REDMETER_70 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_70.gif"));
	public final ImageIcon R4_REDMETER_75 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_75.gif"));
	public final ImageIcon R4_REDMETER_80 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_80.gif"));
	public final ImageIcon R4_REDMETER_85 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_85.gif"));
	public final ImageIcon R4_REDMETER_90 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_90.gif"));
	public final ImageIcon R4_REDMETER_95 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_95.gif"));
	public final ImageIcon R4_REDMETER_100 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_redmeter_100.gif"));

	public final ImageIcon R4_GREENMETER_00 = R4_METER_EMPTY;
	public final ImageIcon R4_GREENMETER_05 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_05.gif"));
	public final ImageIcon R4_GREENMETER_10 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_10.gif"));
	public final ImageIcon R4_GREENMETER_15 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_15.gif"));
	public final ImageIcon R4_GREENMETER_20 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_20.gif"));
	public final ImageIcon R4_GREENMETER_25 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_25.gif"));
	public final ImageIcon R4_GREENMETER_30 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_30.gif"));
	public final ImageIcon R4_GREENMETER_35 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_35.gif"));
	public final ImageIcon R4_GREENMETER_40 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_40.gif"));
	public final ImageIcon R4_GREENMETER_45 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_45.gif"));
	public final ImageIcon R4_GREENMETER_50 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_50.gif"));
	public final ImageIcon R4_GREENMETER_55 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_55.gif"));
	public final ImageIcon R4_GREENMETER_60 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_60.gif"));
	public final ImageIcon R4_GREENMETER_65 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_65.gif"));
	public final ImageIcon R4_GREENMETER_70 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_70.gif"));
	public final ImageIcon R4_GREENMETER_75 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_75.gif"));
	public final ImageIcon R4_GREENMETER_80 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_80.gif"));
	public final ImageIcon R4_GREENMETER_85 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_85.gif"));
	public final ImageIcon R4_GREENMETER_90 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_90.gif"));
	public final ImageIcon R4_GREENMETER_95 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_95.gif"));
	public final ImageIcon R4_GREENMETER_100 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_greenmeter_100.gif"));

	public final ImageIcon R4_YELLOWMETER_00 = R4_METER_EMPTY;
	public final ImageIcon R4_YELLOWMETER_05 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_05.gif"));
	public final ImageIcon R4_YELLOWMETER_10 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_10.gif"));
	public final ImageIcon R4_YELLOWMETER_15 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_15.gif"));
	public final ImageIcon R4_YELLOWMETER_20 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_20.gif"));
	public final ImageIcon R4_YELLOWMETER_25 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_25.gif"));
	public final ImageIcon R4_YELLOWMETER_30 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_30.gif"));
	public final ImageIcon R4_YELLOWMETER_35 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_35.gif"));
	public final ImageIcon R4_YELLOWMETER_40 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_40.gif"));
	public final ImageIcon R4_YELLOWMETER_45 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_45.gif"));
	public final ImageIcon R4_YELLOWMETER_50 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_50.gif"));
	public final ImageIcon R4_YELLOWMETER_55 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_55.gif"));
	public final ImageIcon R4_YELLOWMETER_60 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_60.gif"));
	public final ImageIcon R4_YELLOWMETER_65 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_65.gif"));
	public final ImageIcon R4_YELLOWMETER_70 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_70.gif"));
	public final ImageIcon R4_YELLOWMETER_75 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_75.gif"));
	public final ImageIcon R4_YELLOWMETER_80 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_80.gif"));
	public final ImageIcon R4_YELLOWMETER_85 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_85.gif"));
	public final ImageIcon R4_YELLOWMETER_90 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_90.gif"));
	public final ImageIcon R4_YELLOWMETER_95 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_95.gif"));
	public final ImageIcon R4_YELLOWMETER_100 = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/R4_yellowmeter_100.gif"));
	/**
	 * This icon and the three after it are registered under their file names exactly as spelled,
	 * including "informaion.gif", so callers must use that spelling.
	 */
	public final ImageIcon QUESION_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/question_icon.gif"));
	public final ImageIcon WARNING_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/warning.gif"));
	public final ImageIcon ERROR_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/error.gif"));
	public final ImageIcon INFORMATION_ICON = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/informaion.gif"));
	/**
	 * Registered under "double_right_arrow.gif", the last put in the static block.
	 */
	public final ImageIcon IMAGE_URL_DOUBLE_RIGHT_ARROW = new ImageIcon(this.getClass().getResource("/com/renvolin/admin/image/double_right_arrow.gif"));

	
	/**
	 * Runs once, after every static field above it and after IMAGE_LIST has loaded all instance
	 * icons, because Java initialises statics in textual order. It has three phases: paint the
	 * fourteen connector tiles and wrap them as icons, paint the eight tree-table cells, then fill
	 * imageMap. An exception here fails class initialisation, and the class cannot be used
	 * afterwards.
	 */
	static
	{
		Graphics2D g;
		BufferedImage img;
		// Each Line2D local is reassigned for every tile, so only the coordinates passed at each
		// construction decide what a tile shows.
		Line2D topToBottom, leftToRight, centerToBottom, rightToCenter, leftToCenter, bottomToCenter, centerToRight, topToCenter, centerToLeft;
		
		// The static images are read through the instance expression IMAGE_LIST; Java resolves
		// this to the static field, so the instance plays no part here.
		img = IMAGE_LIST.connection_plus;
		g = (Graphics2D)img.getGraphics();
		
		// Filling the whole 11x11 tile white makes it opaque; without this fill, the ARGB pixels
		// outside the lines would stay transparent and show whatever lies beneath.
		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
	
		// With width and height 11, width / 2 is the integer 5, so this segment runs from (5,0) to
		// (5,11) and the next from (0,5) to (11,5). Together they cross at the centre and reach
		// all four edges.
		topToBottom = new Line2D.Double(img.getWidth() / 2, 0.0, img.getWidth() / 2, img.getHeight());
		leftToRight = new Line2D.Double(0.0, img.getHeight() / 2, img.getWidth(), img.getHeight() / 2);
		
		// The lines use the shared colour from UiConstants; it is set after the white fill, so
		// only the segments take it.
		g.setColor(UiConstants.LINE_COLOR);
		g.draw(topToBottom);
		g.draw(leftToRight);
		
		// Full horizontal from (0,5) to (11,5), plus a vertical from the centre (5,5) down to
		// (5,11): a T that reaches the left, right and bottom edges.
		img = IMAGE_LIST.connection_left_right_bottom;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		leftToRight = new Line2D.Double(0.0, img.getHeight() / 2, img.getWidth(), img.getHeight() / 2);
		centerToBottom = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth() / 2, img.getHeight());
		
		g.draw(leftToRight);
		g.draw(centerToBottom);
		
		// Draws (11,5) to (5,5), reaching the right edge, and (5,5) to (5,11), reaching the
		// bottom, so this tile joins the right and bottom edges.
		img = IMAGE_LIST.connection_left_bottom;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		rightToCenter = new Line2D.Double(img.getWidth(), img.getHeight() / 2, img.getWidth() / 2, img.getHeight() / 2);
		centerToBottom = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth() / 2, img.getHeight());
		
		g.draw(rightToCenter);
		g.draw(centerToBottom);
		
		// Draws (0,5) to (5,5), reaching the left edge, and (5,5) to (5,11), reaching the bottom,
		// so this tile joins the left and bottom edges.
		img = IMAGE_LIST.connection_right_bottom;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		leftToCenter = new Line2D.Double(0.0, img.getHeight() / 2, img.getWidth() / 2, img.getHeight() / 2);
		centerToBottom = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth() / 2, img.getHeight());
		
		g.draw(leftToCenter);
		g.draw(centerToBottom);
		
		// Only the full horizontal from (0,5) to (11,5); there is no vertical segment.
		img = IMAGE_LIST.connection_left_right;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		leftToRight = new Line2D.Double(0.0, img.getHeight() / 2, img.getWidth(), img.getHeight() / 2);
		
		g.draw(leftToRight);
		
		// Only the full vertical from (5,0) to (5,11); there is no horizontal segment.
		img = IMAGE_LIST.connection_up_down;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		topToBottom = new Line2D.Double(img.getWidth() / 2, 0.0, img.getWidth() / 2, img.getHeight());
		
		g.draw(topToBottom);
		
		// Full horizontal plus (5,5) to (5,0): a T that joins the left, right and top edges.
		img = IMAGE_LIST.connection_left_right_up;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		leftToRight = new Line2D.Double(0.0, img.getHeight() / 2, img.getWidth(), img.getHeight() / 2);
		topToCenter = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth() / 2, 0.0);
		
		g.draw(leftToRight);
		g.draw(topToCenter);
		
		// Draws (11,5) to (5,5) and (5,5) to (5,0), joining the right and top edges.
		img = IMAGE_LIST.connection_left_up;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		rightToCenter = new Line2D.Double(img.getWidth(), img.getHeight() / 2, img.getWidth() / 2, img.getHeight() / 2);
		topToCenter = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth() / 2, 0.0);
		
		g.draw(rightToCenter);
		g.draw(topToCenter);
		
		// Draws (0,5) to (5,5) and (5,5) to (5,0), joining the left and top edges.
		img = IMAGE_LIST.connection_right_up;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		leftToCenter = new Line2D.Double(0.0, img.getHeight() / 2, img.getWidth() / 2, img.getHeight() / 2);
		topToCenter = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth() / 2, 0.0);
		
		g.draw(leftToCenter);
		g.draw(topToCenter);
		
		// Full vertical plus (5,5) to (11,5): joins the top, bottom and right edges.
		img = IMAGE_LIST.connection_up_down_right;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		topToBottom = new Line2D.Double(img.getWidth() / 2, 0.0, img.getWidth() / 2, img.getHeight());
		centerToRight = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth(), img.getHeight() / 2);
		
		g.draw(topToBottom);
		g.draw(centerToRight);
		
		// Draws (5,0) to (5,5) and (5,5) to (11,5), so this tile joins the top and right edges.
		img = IMAGE_LIST.connection_down_left;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		topToCenter = new Line2D.Double(img.getWidth() / 2, 0.0, img.getWidth() / 2, img.getHeight() / 2);
		centerToLeft = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth(), img.getHeight() / 2);
		
		g.draw(topToCenter);
		g.draw(centerToLeft);
		
		// Draws (5,11) to (5,5) and (5,5) to (0,5), so this tile joins the bottom and left edges.
		img = IMAGE_LIST.connection_up_left;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		bottomToCenter = new Line2D.Double(img.getWidth() / 2, img.getHeight(), img.getWidth() / 2, img.getHeight() / 2);
		centerToLeft = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, 0.0, img.getHeight() / 2);
		
		g.draw(bottomToCenter);
		g.draw(centerToLeft);
		
		// Draws (5,0) to (5,5) and (5,5) to (0,5), so this tile joins the top and left edges.
		img = IMAGE_LIST.connection_down_right;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		topToCenter = new Line2D.Double(img.getWidth() / 2, 0.0, img.getWidth() / 2, img.getHeight() / 2);
		centerToRight = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, 0.0, img.getHeight() / 2);
		
		g.draw(topToCenter);
		g.draw(centerToRight);
		
		// Draws (5,11) to (5,5) and (5,5) to (11,5), so this tile joins the bottom and right
		// edges.
		img = IMAGE_LIST.connection_up_right;
		
		g = (Graphics2D)img.getGraphics();

		g.setColor(SystemColor.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
				
		g.setColor(UiConstants.LINE_COLOR);
		bottomToCenter = new Line2D.Double(img.getWidth() / 2, img.getHeight(), img.getWidth() / 2, img.getHeight() / 2);
		centerToRight = new Line2D.Double(img.getWidth() / 2, img.getHeight() / 2, img.getWidth(), img.getHeight() / 2);
		
		g.draw(bottomToCenter);
		g.draw(centerToRight);
		
		// The icons are created only after every tile is painted, and each wraps its own 11x11
		// image. These assignments satisfy the blank finals and must come before the map puts that
		// read them.
		CONNECTION_PLUS = new ImageIcon(connection_plus);
		CONNECTION_LEFT_RIGHT_BOTTOM = new ImageIcon(connection_left_right_bottom);
		CONNECTION_LEFT_BOTTOM = new ImageIcon(connection_left_bottom);
		CONNECTION_RIGHT_BOTTOM = new ImageIcon(connection_right_bottom);
		CONNECTION_LEFT_RIGHT = new ImageIcon(connection_left_right);
		CONNECTION_UP_DOWN = new ImageIcon(connection_up_down);
		CONNECTION_LEFT_RIGHT_UP = new ImageIcon(connection_left_right_up);
		CONNECTION_LEFT_UP = new ImageIcon(connection_left_up);
		CONNECTION_RIGHT_UP = new ImageIcon(connection_right_up);
		CONNECTION_UP_DOWN_RIGHT = new ImageIcon(connection_up_down_right);
		CONNECTION_DOWN_LEFT = new ImageIcon(connection_down_left);
		CONNECTION_UP_LEFT = new ImageIcon(connection_up_left);
		CONNECTION_DOWN_RIGHT = new ImageIcon(connection_down_right);
		CONNECTION_UP_RIGHT = new ImageIcon(connection_up_right);
		
		//Draw the uncovered and covered tree table cell images.
		BufferedImage cellImg;
		Graphics imgG;
		ImageIcon cellImgBg;
		
		// Uncovered cell: the green value-cell picture stretched over the full 170x120, then
		// painted over except for a border.
		cellImg = IMAGE_LIST.TREE_TABLE_UNCOVERED_IMG;
		cellImgBg = IMAGE_LIST.VALUE_CELL_GREEN;
		
		imgG = cellImg.getGraphics();
		// Passing a target width and height makes drawImage scale the source to exactly 170x120,
		// whatever size the GIF has. The null observer is enough because ImageIcon has already
		// finished loading the image.
		imgG.drawImage(cellImgBg.getImage(), 0, 0, cellImg.getWidth(), cellImg.getHeight(), null);
		
		imgG.setColor(SystemColor.control);
		// The rectangle starts at (3,3) but is as large as the whole image, so it is clipped at
		// the right and bottom edges. Pixels 3 to 169 across and 3 to 119 down take the control
		// colour, and only a three-pixel strip along the top and left keeps the green background.
		imgG.fillRect(3, 3, cellImg.getWidth(), cellImg.getHeight());
		
		BufferedImage selImg;
		Graphics selG;
		
		// Selected uncovered cell: same background and border, with the inner area in the
		// selection colour from UiConstants.
		selImg = IMAGE_LIST.TREE_TABLE_UNCOVERED_IMG_SELECTED;
		selG = selImg.getGraphics();
		selG.drawImage(cellImgBg.getImage(), 0, 0, selImg.getWidth(), selImg.getHeight(), null);
		selG.setColor(UiConstants.SELECTION_CELL_BACKGROUND);
		selG.fillRect(3, 3, selImg.getWidth(), selImg.getHeight());

		BufferedImage normalCovered;
		Graphics g1;
		
		// Normal covered cell: the unselected uncovered picture with GREEN_UP centred on it. The
		// stretch uses cellImg's size, which is also 170x120, so it matches this image.
		normalCovered = IMAGE_LIST.TREE_TABLE_NORMAL_COVERED_IMG;
		g1 = normalCovered.getGraphics();
		g1.drawImage(cellImgBg.getImage(), 0, 0, cellImg.getWidth(), cellImg.getHeight(), null);
		g1.setColor(SystemColor.control);
		g1.fillRect(3, 3, normalCovered.getWidth(), normalCovered.getHeight());
		
		// cx = 170 / 2 = 85 and cy = 120 / 2 = 60: the centre that every covered-cell arrow is
		// placed on.
		int cx = normalCovered.getWidth() / 2;
		int cy = normalCovered.getHeight() / 2;
		
		ImageIcon img1 = IMAGE_LIST.GREEN_UP;
		
		int imgW = img1.getIconWidth();
		int imgH = img1.getIconHeight();
		
		// These give the top-left corner that centres the arrow: for a 16x16 arrow, sx = 85 - 8 =
		// 77 and sy = 60 - 8 = 52. With an odd width, integer division drops half a pixel, so a
		// 15-pixel arrow starts at 85 - 7 = 78.
		int sx = cx - imgW / 2;
		int sy = cy - imgH / 2;
		
		// The arrow is drawn at its natural size, unscaled, over the filled area; any part outside
		// the 170x120 image is clipped.
		g1.drawImage(img1.getImage(), sx, sy, null);
		
		BufferedImage normalCoveredSelected;
		// Selected variant: the inner area takes the selection colour, then GREEN_UP is drawn at
		// the same sx and sy.
		normalCoveredSelected = IMAGE_LIST.TREE_TABLE_NORMAL_COVERED_IMG_SELECTED;
		g1 = normalCoveredSelected.getGraphics();
		g1.drawImage(cellImgBg.getImage(), 0, 0, cellImg.getWidth(), cellImg.getHeight(), null);
		g1.setColor(UiConstants.SELECTION_CELL_BACKGROUND);
		g1.fillRect(3, 3, normalCoveredSelected.getWidth(), normalCoveredSelected.getHeight());
		g1.drawImage(img1.getImage(), sx, sy, null);
		
		BufferedImage warningCovered;
		// Warning cells switch the arrow to YELLOW_UP but keep the sx and sy computed from
		// GREEN_UP, so YELLOW_UP is centred only while it has GREEN_UP's dimensions.
		warningCovered = IMAGE_LIST.TREE_TABLE_WARNING_COVERED_IMG;
		img1 = IMAGE_LIST.YELLOW_UP;
		g1 = warningCovered.getGraphics();
		g1.drawImage(cellImgBg.getImage(), 0, 0, cellImg.getWidth(), cellImg.getHeight(), null);
		g1.setColor(SystemColor.control);
		// The fill size is read from normalCoveredSelected; every tree-table image is 170x120, so
		// this equals warningCovered's own size.
		g1.fillRect(3, 3, normalCoveredSelected.getWidth(), normalCoveredSelected.getHeight());
		g1.drawImage(img1.getImage(), sx, sy, null);
		
		BufferedImage warningCoveredSelected;
		// Selected warning cell: the same background, the selection colour inside, and YELLOW_UP
		// at the position derived from GREEN_UP.
		warningCoveredSelected = IMAGE_LIST.TREE_TABLE_WARNING_COVERED_IMG_SELECTED;
		g1 = warningCoveredSelected.getGraphics();
		g1.drawImage(cellImgBg.getImage(), 0, 0, cellImg.getWidth(), cellImg.getHeight(), null);
		g1.setColor(UiConstants.SELECTION_CELL_BACKGROUND);
		g1.fillRect(3, 3, normalCoveredSelected.getWidth(), normalCoveredSelected.getHeight());
		g1.drawImage(img1.getImage(), sx, sy, null);
		
		BufferedImage criticalCovered;
		// Critical cells use RED_UP under the same rule: the placement comes from GREEN_UP's size,
		// computed once above.
		criticalCovered = IMAGE_LIST.TREE_TABLE_CRITICAL_COVERED_IMG;
		img1 = IMAGE_LIST.RED_UP;
		g1 = criticalCovered.getGraphics();
		g1.drawImage(cellImgBg.getImage(), 0, 0, cellImg.getWidth(), cellImg.getHeight(), null);
		g1.setColor(SystemColor.control);
		g1.fillRect(3, 3, normalCoveredSelected.getWidth(), normalCoveredSelected.getHeight());
		g1.drawImage(img1.getImage(), sx, sy, null);
		
		BufferedImage criticalCoveredSelected;
		criticalCoveredSelected = IMAGE_LIST.TREE_TABLE_CRITICAL_COVERED_IMG_SELECTED;
		// Selected critical cell, built the same way with the selection colour and RED_UP.
		g1 = criticalCoveredSelected.getGraphics();
		g1.drawImage(cellImgBg.getImage(), 0, 0, cellImg.getWidth(), cellImg.getHeight(), null);
		g1.setColor(UiConstants.SELECTION_CELL_BACKGROUND);
		g1.fillRect(3, 3, normalCoveredSelected.getWidth(), normalCoveredSelected.getHeight());
		g1.drawImage(img1.getImage(), sx, sy, null);
		
		/**
		 * Add all images to the image map.
		 */
		imageMap.put("yesFilter.gif", IMAGE_LIST.SUB_TRANSACTION);
		// The puts run in order, and a later put with an existing key replaces the earlier value,
		// so when a key appears twice the later line decides. Hashtable throws on a null value, so
		// each field read here must already be assigned. The connector icons were set just above,
		// and all instance icons were set when IMAGE_LIST was built.
		imageMap.put("expanded.gif", IMAGE_LIST.EXPAND);
		imageMap.put("collapsed.gif", IMAGE_LIST.COLLAPS);
		imageMap.put("navigatorview.gif", IMAGE_LIST.NAVIGATOR_VIEW);
		imageMap.put("chart_double_clickable.gif", IMAGE_LIST.CHART_DOUBLE_CLICKABLE);
		imageMap.put("row_double_clickable.gif", IMAGE_LIST.ROW_DOUBLE_CLICKABLE);
		imageMap.put("cell_double_clickable.gif", IMAGE_LIST.CELL_DOUBLE_CLICKABLE);
		imageMap.put("web.gif", IMAGE_LIST.WEB);
		imageMap.put("gc.gif", IMAGE_LIST.GC);
		imageMap.put("question_icon.gif", IMAGE_LIST.QUESION_ICON);
		imageMap.put("warning.gif", IMAGE_LIST.WARNING_ICON);
		imageMap.put("error.gif", IMAGE_LIST.ERROR_ICON);
		imageMap.put("informaion.gif", IMAGE_LIST.INFORMATION_ICON);

		imageMap.put("plus.gif", IMAGE_LIST.PLUS);
		imageMap.put("minus.gif", IMAGE_LIST.MINUS);
		imageMap.put("parallel_minus.gif", IMAGE_LIST.PARALLEL_MINUS);
		imageMap.put("hand_open.gif", IMAGE_LIST.HAND_OPEN);
		imageMap.put("hand_closed.gif", IMAGE_LIST.HAND_CLOSED);
		imageMap.put("jbc.gif", IMAGE_LIST.JBC);
		imageMap.put("ws_expand.gif", IMAGE_LIST.WS_EXPAND);
		imageMap.put("ws_expand_gray.gif", IMAGE_LIST.WS_EXPAND_GRAY);
		imageMap.put("ws_collapse.gif", IMAGE_LIST.WS_COLLAPSE);
		imageMap.put("ws_collapse_gray.gif", IMAGE_LIST.WS_COLLAPSE_GRAY);


		imageMap.put("map_method_editin_voidout.gif", IMAGE_LIST.map_method_editin_voidout);
		imageMap.put("map_method_editin_editout.gif", IMAGE_LIST.map_method_editin_editout);
		imageMap.put("map_method_editin_defout.gif", IMAGE_LIST.map_method_editin_defout);
		imageMap.put("map_method_defin_voidout.gif", IMAGE_LIST.map_method_defin_voidout);
		imageMap.put("map_method_defin_editout.gif", IMAGE_LIST.map_method_defin_editout);
		imageMap.put("map_method_defin_defout.gif", IMAGE_LIST.map_method_defin_defout);
		imageMap.put("map_callback_editin_voidout.gif", IMAGE_LIST.map_callback_editin_voidout);
		imageMap.put("map_callback_editin_editout.gif", IMAGE_LIST.map_callback_editin_editout);
		imageMap.put("map_callback_editin_defout.gif", IMAGE_LIST.map_callback_editin_defout);
		imageMap.put("map_callback_defin_voidout.gif", IMAGE_LIST.map_callback_defin_voidout);
		imageMap.put("map_callback_defin_editout.gif", IMAGE_LIST.map_callback_defin_editout);
		imageMap.put("map_callback_defin_defout.gif", IMAGE_LIST.map_callback_defin_defout);
		imageMap.put("show_west.gif", IMAGE_LIST.show_west);
		imageMap.put("show_south.gif", IMAGE_LIST.show_south);
		imageMap.put("show_north.gif", IMAGE_LIST.show_north);
		imageMap.put("show_east.gif", IMAGE_LIST.show_east);
		imageMap.put("show.gif", IMAGE_LIST.show);
		imageMap.put("show16.gif", IMAGE_LIST.show16);
		imageMap.put("SendMail.gif", IMAGE_LIST.SendMail);
		imageMap.put("user_method_16.gif", IMAGE_LIST.user_method_16);
		imageMap.put("user_method.gif", IMAGE_LIST.user_method);
		imageMap.put("validation-yes-16.gif", IMAGE_LIST.validation_yes_16);
		imageMap.put("Widen.gif", IMAGE_LIST.Widen);
		imageMap.put("ctl-collapse-rollover.gif", IMAGE_LIST.CTL_COLLAPSE_ROLLOVER);
		imageMap.put("ctl-collapse-sel-no-focus.gif", IMAGE_LIST.CTL_COLLAPSE_SEL_NO_FOCUS);
		imageMap.put("ctl-collapse-sel.gif", IMAGE_LIST.CTL_COLLAPSE_SEL);
		imageMap.put("ctl-collapse-unsel.gif", IMAGE_LIST.CTL_COLLAPSE_UNSEL);
		imageMap.put("ctl-expand-bottom-sel-no-focus.gif", IMAGE_LIST.CTL_EXPAND_BOTTOM_SEL_NO_FOCUS);
		imageMap.put("ctl-expand-rollover-bottom.gif", IMAGE_LIST.CTL_EXPAND_ROLLOVER_BOTTOM);
		imageMap.put("ctl-expand-rollover-top.gif", IMAGE_LIST.CTL_EXPAND_ROLLOVER_TOP);
		imageMap.put("ctl-expand-sel-bottom.gif", IMAGE_LIST.CTL_EXPAND_SEL_BOTTOM);
		// This key matches the resource file name "ctl-expand-sel-top.gif".
		imageMap.put("ctl-expand-sel-top.gif", IMAGE_LIST.CTL_EXPAND_SEL_TOP);
		imageMap.put("ctl-expand-top-sel-no-focus.gif", IMAGE_LIST.CTL_EXPAND_TOP_SEL_NO_FOCUS);
		imageMap.put("ctl-expand-unsel-bottom.gif", IMAGE_LIST.CTL_EXPAND_UNSEL_BOTTOM);
		imageMap.put("ctl-expand-unsel-top.gif", IMAGE_LIST.CTL_EXPAND_UNSEL_TOP);
		imageMap.put("screen.gif", IMAGE_LIST.SCREEN);
		imageMap.put("stateful.gif", IMAGE_LIST.STATEFUL);
		// First registration of this key, with EXIT_16_IDE. A later put gives the same key to
		// REFRESH and replaces this entry, so after initialisation the key returns REFRESH and
		// EXIT_16_IDE is reachable only through its field.
		imageMap.put("action-16-ide.gif", IMAGE_LIST.EXIT_16_IDE);
		imageMap.put("exitIcon.gif", IMAGE_LIST.EXIT_ICON);
		
		imageMap.put("client_recv.gif", IMAGE_LIST.CLIENT_RECV);
		imageMap.put("client_request.gif", IMAGE_LIST.CLIENT_REQUEST);

		// Keys for the painted tiles end in .gif although no file is loaded for them. They say
		// down where the fields say BOTTOM, so CONNECTION_LEFT_RIGHT_BOTTOM is found as
		// connection_left_right_down.gif. The edges a tile joins are the ones its drawing code
		// gives.
		imageMap.put("connection_plus.gif", IMAGE_LIST.CONNECTION_PLUS);
		imageMap.put("connection_left_right_down.gif", IMAGE_LIST.CONNECTION_LEFT_RIGHT_BOTTOM);
		imageMap.put("connection_left_down.gif", IMAGE_LIST.CONNECTION_LEFT_BOTTOM);
		imageMap.put("connection_right_down.gif", IMAGE_LIST.CONNECTION_RIGHT_BOTTOM);
		imageMap.put("connection_left_right.gif", IMAGE_LIST.CONNECTION_LEFT_RIGHT);
		imageMap.put("connection_up_down.gif", IMAGE_LIST.CONNECTION_UP_DOWN);
		imageMap.put("connection_left_right_up.gif", IMAGE_LIST.CONNECTION_LEFT_RIGHT_UP);
		imageMap.put("connection_left_up.gif", IMAGE_LIST.CONNECTION_LEFT_UP);
		imageMap.put("connection_right_up.gif", IMAGE_LIST.CONNECTION_RIGHT_UP);
		imageMap.put("connection_up_down_right.gif", IMAGE_LIST.CONNECTION_UP_DOWN_RIGHT);
		imageMap.put("connection_down_left.gif", IMAGE_LIST.CONNECTION_DOWN_LEFT);
		imageMap.put("connection_up_left.gif", IMAGE_LIST.CONNECTION_UP_LEFT);
		imageMap.put("connection_down_right.gif", IMAGE_LIST.CONNECTION_DOWN_RIGHT);
		imageMap.put("connection_up_right.gif", IMAGE_LIST.CONNECTION_UP_RIGHT);

		imageMap.put("parallel_and.gif", IMAGE_LIST.PARALLEL_AND);
		imageMap.put("parallel_or.gif", IMAGE_LIST.PARALLEL_OR);
		imageMap.put("client_request_buffered.gif", IMAGE_LIST.CLIENT_REQUEST_BUFFERED);
		imageMap.put("client_response.gif", IMAGE_LIST.CLIENT_RESPONSE);
		imageMap.put("client_response_buffered.gif", IMAGE_LIST.CLIENT_RESPONSE_BUFFERED);
		imageMap.put("client_send.gif", IMAGE_LIST.CLIENT_SEND);
		
		imageMap.put("control_return.gif", IMAGE_LIST.CONTROL_RETURN);
		imageMap.put("control_send.gif", IMAGE_LIST.CONTROL_SEND);
		imageMap.put("control_send_return.gif", IMAGE_LIST.CONTROL_SEND_RETURN);
		
		imageMap.put("decision_default.gif", IMAGE_LIST.DECISION_DEFAULT);
		
		imageMap.put("perform.gif", IMAGE_LIST.PERFORM);
		imageMap.put("start_stateful.gif", IMAGE_LIST.START_STATEFUL);
		imageMap.put("transform_method.gif", IMAGE_LIST.TRANSFORM_METHOD);
		imageMap.put("transform_method_16.gif", IMAGE_LIST.TRANSFORM_METHOD_16);
		imageMap.put("transformation.gif", IMAGE_LIST.TRANSFORMATION);
		imageMap.put("transformation_32.gif", IMAGE_LIST.TRANSFORMATION_32);
		imageMap.put("service_32.gif", IMAGE_LIST.SERVICE_CONTROL);
		imageMap.put("servicebroker_32.gif", IMAGE_LIST.SERVICEBROKER_CONTROL);
		imageMap.put("database_32.gif", IMAGE_LIST.DATABASE_CONTROL);
		imageMap.put("jms_32.gif", IMAGE_LIST.JMS_CONTROL);
		imageMap.put("ejb_32.gif", IMAGE_LIST.EJB_CONTROL);
		imageMap.put("email_32.gif", IMAGE_LIST.EMAIL_CONTROL);
		imageMap.put("task_32.gif", IMAGE_LIST.TASK_CONTROL);
		imageMap.put("tpm_32.gif", IMAGE_LIST.TPM_CONTROL);
		imageMap.put("ebxml_32.gif", IMAGE_LIST.EBXML_CONTROL);
		imageMap.put("rosettanet_32.gif", IMAGE_LIST.ROSETTANET_CONTROL);
		
		imageMap.put("branch.gif", IMAGE_LIST.BRANCH);
		imageMap.put("complete.gif", IMAGE_LIST.COMPLETE);
		
		imageMap.put("parallel_top.gif", IMAGE_LIST.PARALLEL_TOP);
		imageMap.put("for_each_schema.gif", IMAGE_LIST.FOR_EACH_SCHEMA);
		imageMap.put("svg_hand.gif", IMAGE_LIST.SVG_HAND);
		
		imageMap.put("decision_collapsed.gif", IMAGE_LIST.DECISION_COLLAPSED);
		imageMap.put("for_each_collapsed.gif", IMAGE_LIST.FOR_EACH_COLLAPSED);
		imageMap.put("case.gif", IMAGE_LIST.CASE);
		imageMap.put("condition.gif", IMAGE_LIST.CONDITION);
		imageMap.put("cond_schema.gif", IMAGE_LIST.COND_SCHEMA);
		imageMap.put("while_do_collapsed.gif", IMAGE_LIST.WHILE_DO_COLLAPSED);
		imageMap.put("do_while_collapsed.gif", IMAGE_LIST.DO_WHILE_COLLAPSED);
		imageMap.put("parallel_collapsed.gif", IMAGE_LIST.PARALLEL_COLLAPSED);
		imageMap.put("switch_collapsed.gif", IMAGE_LIST.SWITCH_COLLAPSED);
		imageMap.put("group_collapsed.gif", IMAGE_LIST.GROUP_COLLAPSED);
		imageMap.put("xact_collapsed.gif", IMAGE_LIST.XACT_COLLAPSED);
		
		imageMap.put("file_32.gif", IMAGE_LIST.FILE_32);
		imageMap.put("message_broker_32.gif", IMAGE_LIST.MESSAGE_BROKER_32);
		imageMap.put("application_view_32.gif", IMAGE_LIST.APPLICATION_VIEW);
		
		imageMap.put("mr_collapsed.gif", IMAGE_LIST.EVENT_CHOICE_COLLAPSED);
		imageMap.put("timer_32.gif", IMAGE_LIST.TIMER_CONTROL);
		imageMap.put("process_32.gif", IMAGE_LIST.PROCESS_CONTROL);
		
		imageMap.put("on_exception.gif", IMAGE_LIST.ON_EXCEPTION);
		imageMap.put("on_timeout.gif", IMAGE_LIST.ON_TIMEOUT);
		imageMap.put("on_message.gif", IMAGE_LIST.ON_MESSAGE);
		imageMap.put("timeout_event.gif", IMAGE_LIST.TIMEOUT_EVENT);
		imageMap.put("message_event.gif", IMAGE_LIST.MESSAGE_EVENT);
		
		imageMap.put("Question.gif", IMAGE_LIST.QUESTION);
		
		imageMap.put("actionIcon.gif", IMAGE_LIST.PAGEFLOW_ACTION);
		imageMap.put("page-32.gif", IMAGE_LIST.PAGEFLOW_PAGE);
		imageMap.put("page-group-32.gif", IMAGE_LIST.PAGEFLOW_PAGEGROUP);
		imageMap.put("beginicon.gif", IMAGE_LIST.PAGEFLOW_BEGIN);
		
		imageMap.put("portal_book.gif", IMAGE_LIST.PORTAL_BOOK);
		imageMap.put("portal_footer.gif", IMAGE_LIST.PORTAL_FOOTER);
		imageMap.put("portal_header.gif", IMAGE_LIST.PORTAL_HEADER);
		imageMap.put("portal_desktop.gif", IMAGE_LIST.PORTAL_DESKTOP);
		imageMap.put("portal_page.gif", IMAGE_LIST.PORTAL_PAGE);
		imageMap.put("portal_portal.gif", IMAGE_LIST.PORTAL_PORTAL);
		imageMap.put("portal_portlet.gif", IMAGE_LIST.PORTAL_PORTLET);
		
		imageMap.put("connector_jar.gif", IMAGE_LIST.J2EE_CONNECTOR);
		imageMap.put("ear.gif", IMAGE_LIST.J2EE_EAR);
		imageMap.put("ejb_jar.gif", IMAGE_LIST.J2EE_EJB_JAR);
		imageMap.put("entity_ejb.gif", IMAGE_LIST.J2EE_ENTITY_EJB);
		imageMap.put("message_ejb.gif", IMAGE_LIST.J2EE_MESSAGE_EJB);
		imageMap.put("portlet.gif", IMAGE_LIST.J2EE_PORTLET);
		imageMap.put("war.gif", IMAGE_LIST.J2EE_WAR);
		imageMap.put("statef_ejb.gif", IMAGE_LIST.J2EE_STATEFUL_EJB);
		imageMap.put("statel_ejb.gif", IMAGE_LIST.J2EE_STATELESS_EJB);
        imageMap.put("jcx.gif", IMAGE_LIST.JCX);
		// Puts the JCX object, not JCS, so "jcx.gif" and "jcs.gif" return the same icon, and the
		// JCS field loaded from jcs.gif is reached only directly.
		imageMap.put("jcs.gif", IMAGE_LIST.JCX);
		imageMap.put("web_module.gif", IMAGE_LIST.J2EE_WEBSERVICE);

		imageMap.put("router.gif", IMAGE_LIST.ROUTER);
        imageMap.put("response_pipeline.gif", IMAGE_LIST.RESPONSE_PIPELINE);
        imageMap.put("request_pipeline.gif", IMAGE_LIST.REQUEST_PIPELINE);
        imageMap.put("error_pipeline.gif", IMAGE_LIST.ERROR_PIPELINE);
        imageMap.put("pipeline_pair.gif", IMAGE_LIST.PIPELINE_PAIR);
        imageMap.put("stage_transform.gif", IMAGE_LIST.STAGE);
        imageMap.put("icon_service.gif", IMAGE_LIST.ROUTERSERVICE);
        imageMap.put("icon_proxy_service.gif", IMAGE_LIST.PROXY16);
        imageMap.put("icon_pipeline.gif", IMAGE_LIST.PIPELINE16);
        imageMap.put("icon_external_service32.gif", IMAGE_LIST.BIZ);
        imageMap.put("icon_external_service.gif", IMAGE_LIST.BIZ16);
        imageMap.put("folder.gif", IMAGE_LIST.FOLDER);
	
		imageMap.put("service_request.gif", IMAGE_LIST.SERVICE_REQ);
		imageMap.put("service_response.gif", IMAGE_LIST.SERVICE_RES);
		imageMap.put("login_smoke.gif", IMAGE_LIST.SMOKE);
		imageMap.put("external_system.gif", IMAGE_LIST.EXTERNAL_SYSTEM);

        imageMap.put("application.gif", IMAGE_LIST.APPLICATION);
        imageMap.put("cluster.gif", IMAGE_LIST.CLUSTER);
        imageMap.put("resource.gif", IMAGE_LIST.RESOURCE);
        imageMap.put("server.gif", IMAGE_LIST.SERVER);
        imageMap.put("ibm_portal_label.gif", IMAGE_LIST.IBM_PORTAL_LABEL);
        imageMap.put("ibm_portal_page.gif", IMAGE_LIST.IBM_PORTAL_PAGE);

        imageMap.put("tomcat.gif", IMAGE_LIST.TOMCAT);
        imageMap.put("jboss.gif", IMAGE_LIST.JBOSS);
        imageMap.put("oracle.gif", IMAGE_LIST.ORACLE);
        imageMap.put("oracle32.gif", IMAGE_LIST.ORACLE32);
        imageMap.put("ora_assign-32.gif", IMAGE_LIST.ORA_ASSIGN_32);
        imageMap.put("ora_compensate-32.gif", IMAGE_LIST.ORA_COMPENSATE_32);
        imageMap.put("ora_decide-32.gif", IMAGE_LIST.ORA_DECIDE_32);
        imageMap.put("ora_email-32.gif", IMAGE_LIST.ORA_EMAIL_32);
        imageMap.put("ora_empty-32.gif", IMAGE_LIST.ORA_EMPTY_32);
        imageMap.put("ora_fax-32.gif", IMAGE_LIST.ORA_FAX_32);
        imageMap.put("ora_flow-32.gif", IMAGE_LIST.ORA_FLOW_32);
        imageMap.put("ora_flown-32.gif", IMAGE_LIST.ORA_FLOWN_32);
        imageMap.put("ora_humantask-32.gif", IMAGE_LIST.ORA_HUMANTASK_32);
        imageMap.put("ora_invoke-32.gif", IMAGE_LIST.ORA_INVOKE_32);
        imageMap.put("ora_java-32.gif", IMAGE_LIST.ORA_JAVA_32);
        imageMap.put("ora_pager-32.gif", IMAGE_LIST.ORA_PAGER_32);
        imageMap.put("ora_pick-32.gif", IMAGE_LIST.ORA_PICK_32);
        imageMap.put("ora_receive-32.gif", IMAGE_LIST.ORA_RECEIVE_32);
        imageMap.put("ora_reply-32.gif", IMAGE_LIST.ORA_REPLY_32);
        imageMap.put("ora_scope-32.gif", IMAGE_LIST.ORA_SCOPE_32);
        imageMap.put("ora_sequence-32.gif", IMAGE_LIST.ORA_SEQUENCE_32);
        imageMap.put("ora_sms-32.gif", IMAGE_LIST.ORA_SMS_32);
        imageMap.put("ora_start-32.gif", IMAGE_LIST.ORA_START_32);
        imageMap.put("ora_switch-32.gif", IMAGE_LIST.ORA_SWITCH_32);
        imageMap.put("ora_terminate-32.gif", IMAGE_LIST.ORA_TERMINATE_32);
        imageMap.put("ora_throw-32.gif", IMAGE_LIST.ORA_THROW_32);
        imageMap.put("ora_transform-32.gif", IMAGE_LIST.ORA_TRANSFORM_32);
        imageMap.put("ora_voice-32.gif", IMAGE_LIST.ORA_VOICE_32);
        imageMap.put("ora_wait-32.gif", IMAGE_LIST.ORA_WAIT_32);
        imageMap.put("ora_while-32.gif", IMAGE_LIST.ORA_WHILE_32);
        imageMap.put("ora_process-32.gif", IMAGE_LIST.ORA_PROCESS_32);
        imageMap.put("ora_process.gif", IMAGE_LIST.ORA_PROCESS);
        imageMap.put("ora_catch-32.gif", IMAGE_LIST.ORA_CATCH);
        imageMap.put("ora_onmessage.gif", IMAGE_LIST.ORA_MESSAGE);
        imageMap.put("ora_onalarm.gif", IMAGE_LIST.ORA_ALARM);
                
        imageMap.put("java.gif", IMAGE_LIST.JAVA);
        imageMap.put("mediator.gif", IMAGE_LIST.ORA_MEDIATOR);
        imageMap.put("services.gif", IMAGE_LIST.ORA_SERVICES);

	    imageMap.put("sca.gif", IMAGE_LIST.SCA);
	    imageMap.put("sca_composite.gif", IMAGE_LIST.SCA_COMPOSITE);
	    imageMap.put("sca_decision.gif", IMAGE_LIST.SCA_DECISION);
	    imageMap.put("sca_decision32.gif", IMAGE_LIST.SCA_DECISION32);
	    imageMap.put("sca_mediator.gif", IMAGE_LIST.SCA_MEDIATOR);
	    imageMap.put("sca_ref.gif", IMAGE_LIST.SCA_REF);
	    imageMap.put("sca_ref32.gif", IMAGE_LIST.SCA_REF32);
	    imageMap.put("sca_service.gif", IMAGE_LIST.SCA_SERVICE);
	    imageMap.put("sca_service32.gif", IMAGE_LIST.SCA_SERVICE32);
	    imageMap.put("sca_workflow.gif", IMAGE_LIST.SCA_WORKFLOW);
	    imageMap.put("sca_workflow32.gif", IMAGE_LIST.SCA_WORKFLOW32);

	    imageMap.put("methodcall32.gif", IMAGE_LIST.WC_METHODCALL);
	    imageMap.put("task_flow_call32.gif", IMAGE_LIST.WC_TASKFLOWCALL);
	    imageMap.put("url_view32.gif", IMAGE_LIST.WC_URLVIEW);
	    imageMap.put("wc_view32.gif", IMAGE_LIST.WC_VIEW);

	    imageMap.put("task_flow.png", IMAGE_LIST.WC_TASKFLOW16);
	    imageMap.put("wc_blue.png", IMAGE_LIST.WC2);
	    imageMap.put("wc_router.gif", IMAGE_LIST.WC_ROUTER16);
	    imageMap.put("wc_view.gif", IMAGE_LIST.WC_VIEW16);
	    imageMap.put("url_view.png", IMAGE_LIST.WC_URLVIEW16);
	    imageMap.put("methodcall.png", IMAGE_LIST.WC_METHODCALL16);
	    imageMap.put("tf_call.png", IMAGE_LIST.WC_CALL16);
	    imageMap.put("bean.png", IMAGE_LIST.BEAN);
        imageMap.put("bean32.png", IMAGE_LIST.BEAN32);
	    imageMap.put("jsf.png", IMAGE_LIST.JSF);

	    imageMap.put("databinding.png", IMAGE_LIST.DATA_CONTROL);
	    
		// The 24-pixel arrows are registered as "back.gif" and "forward.gif", not under their
		// left_arrow_24 and right_arrow_24 file names.
		imageMap.put("back.gif", IMAGE_LIST.BACK);
		imageMap.put("forward.gif", IMAGE_LIST.FORWARD);
		// Replaces the earlier entry for this key, so getIcon("action-16-ide.gif") returns
		// REFRESH, the icon actually loaded from that file.
		imageMap.put("action-16-ide.gif", IMAGE_LIST.REFRESH);
		imageMap.put("refresh_inpage.gif", IMAGE_LIST.REFRESH1);
		imageMap.put("timer.gif", IMAGE_LIST.CLOCK);

		imageMap.put("splitpane_arrow_right.gif", IMAGE_LIST.SPLITPANE_ARROW_RIGHT);
		imageMap.put("splitpane_arrow_left.gif", IMAGE_LIST.SPLITPANE_ARROW_LEFT);
		imageMap.put("splitpane_arrow_down.gif", IMAGE_LIST.SPLITPANE_ARROW_DOWN);
		imageMap.put("splitpane_arrow_up.gif", IMAGE_LIST.SPLITPANE_ARROW_UP);
		
		imageMap.put("normal_blue_bg.gif", IMAGE_LIST.NORMAL_BLUE_BG);
		
		imageMap.put("dash_gif89_grncvrled.gif", IMAGE_LIST.COVERED_OPAQUE_BLUE_ICON);
		imageMap.put("dash_grncvrled.gif", IMAGE_LIST.COVERED_TRANSPARENT_BLUE_ICON);
		imageMap.put("dash_gif89_redcvrled.gif", IMAGE_LIST.COVERED_OPAQUE_RED_ICON);
		imageMap.put("dash_redcvrled.gif", IMAGE_LIST.COVERED_TRANSPARENT_RED_ICON);
		imageMap.put("dash_gif89_yelcvrled.gif", IMAGE_LIST.COVERED_OPAQUE_YELLOW_ICON);
		imageMap.put("dash_yelcvrled.gif", IMAGE_LIST.COVERED_TRANSPARENT_YELLOW_ICON);
		imageMap.put("Renvolin_splash_18_lgl.gif", IMAGE_LIST.LOGON_PAGE_ICON);
		imageMap.put("Renvolin_splash_17.gif", IMAGE_LIST.ABOUT_ICON);

		imageMap.put("Agent_N.gif", IMAGE_LIST.Agent_N);
		
		// This name maps to RENVOLIN_ICON_SMALL, which is the ORACLE icon through the field alias.
		imageMap.put("Agent_N_Small.gif", IMAGE_LIST.RENVOLIN_ICON_SMALL);

		imageMap.put("was_logo_16.gif", IMAGE_LIST.WEBSPHERE_ICON_SMALL);
		imageMap.put("bea_logo_16.gif", IMAGE_LIST.BEA_ICON_SMALL);
		
		imageMap.put("Infrastructure_N.gif", IMAGE_LIST.DIR);
		imageMap.put("B-logic_N.gif", IMAGE_LIST.LEAF);
		imageMap.put("redpointer.gif", IMAGE_LIST.CELL_ICON);
		imageMap.put("grayicon.gif", IMAGE_LIST.GRAY_ICON);
		imageMap.put("greenicon.gif", IMAGE_LIST.GREEN_ICON);
		imageMap.put("redicon.gif", IMAGE_LIST.RED_ICON);
		imageMap.put("yellowicon.gif", IMAGE_LIST.YELLOW_ICON);

		imageMap.put("Application_N.gif", IMAGE_LIST.Application_N);
		imageMap.put("Appserver_N.gif", IMAGE_LIST.Appserver_N);
		imageMap.put("Cluster_N.gif", IMAGE_LIST.Cluster_N);
		imageMap.put("Comp-serv_N.gif", IMAGE_LIST.Compserv_N);
		imageMap.put("Database_N.gif", IMAGE_LIST.Database_N);

		imageMap.put("Domain_N.gif", IMAGE_LIST.Domain_N);
		imageMap.put("handledownlast.gif", IMAGE_LIST.handledownlast);
		imageMap.put("handledownmiddle.gif", IMAGE_LIST.handledownmiddle);
		imageMap.put("handlerightlast.gif", IMAGE_LIST.handlerightlast);
		imageMap.put("handlerightmiddle.gif", IMAGE_LIST.handlerightmiddle);
		imageMap.put("JSP_N.gif", IMAGE_LIST.JSP_N);
		imageMap.put("JVM_N.gif", IMAGE_LIST.JVM_N);
		imageMap.put("Key_N.gif", IMAGE_LIST.Key_N);
		imageMap.put("linelastnode.gif", IMAGE_LIST.linelastnode);
		imageMap.put("linemiddlenode.gif", IMAGE_LIST.linemiddlenode);
		imageMap.put("linevertical.gif", IMAGE_LIST.linevertical);
		imageMap.put("Metric_N.gif", IMAGE_LIST.Metric_N);
		imageMap.put("Server_N.gif", IMAGE_LIST.Server_N);

		imageMap.put("underline_long.gif", IMAGE_LIST.underline_long);
		imageMap.put("underline_short.gif", IMAGE_LIST.underline_short);
		imageMap.put("User_N.gif", IMAGE_LIST.User_N);
		imageMap.put("Usergroup_N.gif", IMAGE_LIST.Usergroup_N);
		
		// ASCENDING_SORT_ICON, loaded from arrow_up.gif, is put under "arrow_down.gif", and
		// DESCENDING_SORT_ICON under "arrow_up.gif". A lookup by either file name therefore
		// returns the icon whose picture is the other file.
		imageMap.put("arrow_down.gif", IMAGE_LIST.ASCENDING_SORT_ICON);
		imageMap.put("arrow_up.gif", IMAGE_LIST.DESCENDING_SORT_ICON);
		
		imageMap.put("action.gif", IMAGE_LIST.ACTION_ICON);
		imageMap.put("entity.gif", IMAGE_LIST.ENTITY_ICON);
		
		imageMap.put("metric.gif", IMAGE_LIST.METRIC_ICON);
		imageMap.put("slo.gif", IMAGE_LIST.SLO_ICON);
		imageMap.put("targetup_status.png", IMAGE_LIST.TARGET_UP_STATUS_ICON);
		imageMap.put("targetdown_status.png", IMAGE_LIST.TARGET_DOWN_STATUS_ICON);
		imageMap.put("critical_status.png", IMAGE_LIST.CRITICAL_STATUS_ICON);
		imageMap.put("warning_status.png", IMAGE_LIST.WARNING_STATUS_ICON);
		
		imageMap.put("red_up.gif",    IMAGE_LIST.RED_UP);
		imageMap.put("red_down.gif",  IMAGE_LIST.RED_DOWN);
		imageMap.put("plus_up.gif",   IMAGE_LIST.PLUS_UP);
		imageMap.put("plus_down.gif", IMAGE_LIST.PLUS_DOWN);
		imageMap.put("minus_up.gif",  IMAGE_LIST.MINUS_UP);
		imageMap.put("minus_down.gif", IMAGE_LIST.MINUS_DOWN);
		imageMap.put("green_up.gif",   IMAGE_LIST.GREEN_UP);
		imageMap.put("green_down.gif", IMAGE_LIST.GREEN_DOWN);
		imageMap.put("yellow_up.gif",   IMAGE_LIST.YELLOW_UP);
		imageMap.put("yellow_down.gif", IMAGE_LIST.YELLOW_DOWN);
		
		imageMap.put("topbar_tile.gif", IMAGE_LIST.PANEL_BG);
		imageMap.put("button_background.gif", IMAGE_LIST.BUTTONS_BG);
		imageMap.put("columnheader_grey.gif", IMAGE_LIST.COLUMN_HEADER_GRAY);
		imageMap.put("columnheader_blue.gif", IMAGE_LIST.COLUMN_HEADER_BLUE);
		// All three table_header keys hold COLUMN_HEADER_BLUE, the same object as the
		// columnheader_blue.gif key, so getIcon returns that one icon for any of the four names.
		imageMap.put("table_header_left_part.gif", IMAGE_LIST.COLUMN_HEADER_BLUE);
		imageMap.put("table_header_right_part.gif", IMAGE_LIST.COLUMN_HEADER_BLUE);
		imageMap.put("table_header_center_part.gif", IMAGE_LIST.COLUMN_HEADER_BLUE);
		
		// Keys for the painted cell icons. The .gif suffix is only part of the name, since these
		// icons wrap images drawn above and have no file.
		imageMap.put("tree_table_uncovered.gif", IMAGE_LIST.TREE_TABLE_UNCOVERED_ICON);
		imageMap.put("tree_table_uncovered_selected.gif", IMAGE_LIST.TREE_TABLE_UNCOVERED_ICON_SELECTED);

		imageMap.put("tree_table_normal_covered.gif", IMAGE_LIST.TREE_TABLE_NORMAL_COVERED_ICON);
		imageMap.put("tree_table_normal_covered_selected.gif", IMAGE_LIST.TREE_TABLE_NORMAL_COVERED_ICON_SELECTED);
		
		imageMap.put("tree_table_warning_covered.gif", IMAGE_LIST.TREE_TABLE_WARNING_COVERED_ICON);
		imageMap.put("tree_table_warning_covered_selected.gif", IMAGE_LIST.TREE_TABLE_WARNING_COVERED_ICON_SELECTED);

		imageMap.put("tree_table_critical_covered.gif", IMAGE_LIST.TREE_TABLE_CRITICAL_COVERED_ICON);
		imageMap.put("tree_table_critical_covered_selected.gif", IMAGE_LIST.TREE_TABLE_CRITICAL_COVERED_ICON_SELECTED);
		
		
		imageMap.put("dash_elements_3_teal.gif", IMAGE_LIST.VALUE_CELL_TEAL);
		imageMap.put("dash_elements_3_green.gif", IMAGE_LIST.VALUE_CELL_GREEN);
		imageMap.put("dash_elements_3_red.gif", IMAGE_LIST.VALUE_CELL_RED);
		imageMap.put("dash_elements_3.gif", IMAGE_LIST.VALUE_CELL);
		imageMap.put("dash_elements_grncover.gif", IMAGE_LIST.VALUE_CELL_GREEN_COVER);
		// These two keys name yellowcover and redcover files, but the icons behind them were
		// loaded from the green cover file.
		imageMap.put("dash_elements_yellowcover.gif", IMAGE_LIST.VALUE_CELL_YELLOW_COVER);
		imageMap.put("dash_elements_redcover.gif", IMAGE_LIST.VALUE_CELL_RED_COVER);
		
		imageMap.put("dash_R4_clock.gif", IMAGE_LIST.DASH_R4_CLOCK);
		imageMap.put("dash_R4_oval.gif", IMAGE_LIST.DASH_R4_OVAL);
		imageMap.put("dash_R4_trend_up.gif", IMAGE_LIST.DASH_R4_TREND_UP);
		imageMap.put("dash_R4_trend_down.gif", IMAGE_LIST.DASH_R4_TREND_DOWN);
		imageMap.put("dash_R4_trend_flat.gif", IMAGE_LIST.DASH_R4_TREND_FLAT);
		imageMap.put("dash_R4_trend_upflatdown.gif", IMAGE_LIST.DASH_R4_TREND_UP_FLAT_DOWN);
		imageMap.put("dash_R4_trend_downflatup.gif", IMAGE_LIST.DASH_R4_TREND_DOWN_FLAT_UP);
		imageMap.put("dash_R4_trend_downflat.gif", IMAGE_LIST.DASH_R4_TREND_DOWN_FLAT);
		imageMap.put("dash_R4_trend_flatdown.gif", IMAGE_LIST.DASH_R4_TREND_FLAT_DOWN);
		imageMap.put("dash_R4_trend_upflat.gif", IMAGE_LIST.DASH_R4_TREND_UP_FLAT);
		imageMap.put("dash_R4_trend_flatup.gif", IMAGE_LIST.DASH_R4_TREND_FLAT_UP);
		imageMap.put("dash_R4_trend_empty.gif", IMAGE_LIST.DASH_R4_TREND_EMPTY);
		
		// R4_METER_EMPTY and the three 00 meter fields are one object, so these four keys return
		// the same icon.
		imageMap.put("R4_meter_empty.gif", IMAGE_LIST.R4_METER_EMPTY);
		imageMap.put("R4_redmeter_00.gif", IMAGE_LIST.R4_REDMETER_00);
		imageMap.put("R4_redmeter_05.gif", IMAGE_LIST.R4_REDMETER_05);
		imageMap.put("R4_redmeter_10.gif", IMAGE_LIST.R4_REDMETER_10);
		imageMap.put("R4_redmeter_15.gif", IMAGE_LIST.R4_REDMETER_15);
		imageMap.put("R4_redmeter_20.gif", IMAGE_LIST.R4_REDMETER_20);
		imageMap.put("R4_redmeter_25.gif", IMAGE_LIST.R4_REDMETER_25);
		imageMap.put("R4_redmeter_30.gif", IMAGE_LIST.R4_REDMETER_30);
		imageMap.put("R4_redmeter_35.gif", IMAGE_LIST.R4_REDMETER_35);
		imageMap.put("R4_redmeter_40.gif", IMAGE_LIST.R4_REDMETER_40);
		imageMap.put("R4_redmeter_45.gif", IMAGE_LIST.R4_REDMETER_45);
		imageMap.put("R4_redmeter_50.gif", IMAGE_LIST.R4_REDMETER_50);
		imageMap.put("R4_redmeter_55.gif", IMAGE_LIST.R4_REDMETER_55);
		imageMap.put("R4_redmeter_60.gif", IMAGE_LIST.R4_REDMETER_60);
		imageMap.put("R4_redmeter_65.gif", IMAGE_LIST.R4_REDMETER_65);
		imageMap.put("R4_redmeter_70.gif", IMAGE_LIST.R4_REDMETER_70);
		imageMap.put("R4_redmeter_75.gif", IMAGE_LIST.R4_REDMETER_75);
		imageMap.put("R4_redmeter_80.gif", IMAGE_LIST.R4_REDMETER_80);
		imageMap.put("R4_redmeter_85.gif", IMAGE_LIST.R4_REDMETER_85);
		imageMap.put("R4_redmeter_90.gif", IMAGE_LIST.R4_REDMETER_90);
		imageMap.put("R4_redmeter_95.gif", IMAGE_LIST.R4_REDMETER_95);
		imageMap.put("R4_redmeter_100.gif", IMAGE_LIST.R4_REDMETER_100);

		imageMap.put("R4_greenmeter_00.gif", IMAGE_LIST.R4_GREENMETER_00);
		imageMap.put("R4_greenmeter_05.gif", IMAGE_LIST.R4_GREENMETER_05);
		imageMap.put("R4_greenmeter_10.gif", IMAGE_LIST.R4_GREENMETER_10);
		imageMap.put("R4_greenmeter_15.gif", IMAGE_LIST.R4_GREENMETER_15);
		imageMap.put("R4_greenmeter_20.gif", IMAGE_LIST.R4_GREENMETER_20);
		imageMap.put("R4_greenmeter_25.gif", IMAGE_LIST.R4_GREENMETER_25);
		imageMap.put("R4_greenmeter_30.gif", IMAGE_LIST.R4_GREENMETER_30);
		imageMap.put("R4_greenmeter_35.gif", IMAGE_LIST.R4_GREENMETER_35);
		imageMap.put("R4_greenmeter_40.gif", IMAGE_LIST.R4_GREENMETER_40);
		imageMap.put("R4_greenmeter_45.gif", IMAGE_LIST.R4_GREENMETER_45);
		imageMap.put("R4_greenmeter_50.gif", IMAGE_LIST.R4_GREENMETER_50);
		imageMap.put("R4_greenmeter_55.gif", IMAGE_LIST.R4_GREENMETER_55);
		imageMap.put("R4_greenmeter_60.gif", IMAGE_LIST.R4_GREENMETER_60);
		imageMap.put("R4_greenmeter_65.gif", IMAGE_LIST.R4_GREENMETER_65);
		imageMap.put("R4_greenmeter_70.gif", IMAGE_LIST.R4_GREENMETER_70);
		imageMap.put("R4_greenmeter_75.gif", IMAGE_LIST.R4_GREENMETER_75);
		imageMap.put("R4_greenmeter_80.gif", IMAGE_LIST.R4_GREENMETER_80);
		imageMap.put("R4_greenmeter_85.gif", IMAGE_LIST.R4_GREENMETER_85);
		imageMap.put("R4_greenmeter_90.gif", IMAGE_LIST.R4_GREENMETER_90);
		imageMap.put("R4_greenmeter_95.gif", IMAGE_LIST.R4_GREENMETER_95);
		imageMap.put("R4_greenmeter_100.gif", IMAGE_LIST.R4_GREENMETER_100);

		imageMap.put("R4_yellowmeter_00.gif", IMAGE_LIST.R4_YELLOWMETER_00);
		imageMap.put("R4_yellowmeter_05.gif", IMAGE_LIST.R4_YELLOWMETER_05);
		imageMap.put("R4_yellowmeter_10.gif", IMAGE_LIST.R4_YELLOWMETER_10);
		imageMap.put("R4_yellowmeter_15.gif", IMAGE_LIST.R4_YELLOWMETER_15);
		imageMap.put("R4_yellowmeter_20.gif", IMAGE_LIST.R4_YELLOWMETER_20);
		imageMap.put("R4_yellowmeter_25.gif", IMAGE_LIST.R4_YELLOWMETER_25);
		imageMap.put("R4_yellowmeter_30.gif", IMAGE_LIST.R4_YELLOWMETER_30);
		imageMap.put("R4_yellowmeter_35.gif", IMAGE_LIST.R4_YELLOWMETER_35);
		imageMap.put("R4_yellowmeter_40.gif", IMAGE_LIST.R4_YELLOWMETER_40);
		imageMap.put("R4_yellowmeter_45.gif", IMAGE_LIST.R4_YELLOWMETER_45);
		imageMap.put("R4_yellowmeter_50.gif", IMAGE_LIST.R4_YELLOWMETER_50);
		imageMap.put("R4_yellowmeter_55.gif", IMAGE_LIST.R4_YELLOWMETER_55);
		imageMap.put("R4_yellowmeter_60.gif", IMAGE_LIST.R4_YELLOWMETER_60);
		imageMap.put("R4_yellowmeter_65.gif", IMAGE_LIST.R4_YELLOWMETER_65);
		imageMap.put("R4_yellowmeter_70.gif", IMAGE_LIST.R4_YELLOWMETER_70);
		imageMap.put("R4_yellowmeter_75.gif", IMAGE_LIST.R4_YELLOWMETER_75);
		imageMap.put("R4_yellowmeter_80.gif", IMAGE_LIST.R4_YELLOWMETER_80);
		imageMap.put("R4_yellowmeter_85.gif", IMAGE_LIST.R4_YELLOWMETER_85);
		imageMap.put("R4_yellowmeter_90.gif", IMAGE_LIST.R4_YELLOWMETER_90);
		imageMap.put("R4_yellowmeter_95.gif", IMAGE_LIST.R4_YELLOWMETER_95);
		imageMap.put("R4_yellowmeter_100.gif", IMAGE_LIST.R4_YELLOWMETER_100);
		
		// The last put in the block. The map is complete once class initialisation finishes, and
		// no code here changes it afterwards.
		imageMap.put("double_right_arrow.gif", IMAGE_LIST.IMAGE_URL_DOUBLE_RIGHT_ARROW);

		
	}

	/**
	 * Returns an image icon for the given image file name.
	 * Shows an error dialog if no icon is registered under that name.
	 * 
	 * @param iconName - image file to be found.
	 * @return image named by the parameter, or null if there is none.
	 */
	public ImageIcon getIcon(String iconName)
	{
		// Looks up the exact, case-sensitive key: getIcon("gc.gif") returns GC, while
		// getIcon("GC.gif") misses. A null name makes Hashtable.get throw NullPointerException
		// before any dialog appears. Only the static map is read, so every instance gives the same
		// answer.
		ImageIcon icon = (ImageIcon) imageMap.get(iconName);

		// On a miss, the user is told which key failed before null is returned; for key x.gif the
		// message reads The icon named "x.gif" is not available.
		if (icon == null)
		{
			// The windows come from ReferenceHolder; a null or empty array sends the dialog to the
			// branch that passes no parent.
			Window windows[] = ReferenceHolder.getInstance().getWindows();
			
			if (windows != null && windows.length > 0)
			{
				// The dialog is parented on the first element of the array returned by a fresh
				// getWindows call, with the title Missing icon and the JOptionPane error message
				// type.
				GuiUtil.showMessageDialog(ReferenceHolder.getInstance().getWindows()[0], "The icon named \"" + iconName+ "\" is not available.", "Missing icon", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// With no window to attach to, a null parent is passed to GuiUtil.
				GuiUtil.showMessageDialog(null, "The icon named \"" + iconName+ "\" is not available.", "Missing icon", JOptionPane.ERROR_MESSAGE);
			}

			// Null is the only failure signal; no exception is thrown for an unknown key, so
			// callers must check the result.
			return null;
		}
		else
		{
			// Returns the registered object itself, so every caller asking for the same key gets
			// the same shared ImageIcon instance.
			return icon;
		}
	}
}
