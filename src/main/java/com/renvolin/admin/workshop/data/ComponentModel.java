/*
 * Describes a component for display: its name, description, icon name, member pane title, a list
 * of typed members and two lists of control data. Members are kept as two parallel lists, so the
 * type and name at the same index belong together, and addMember, addMenber and clearMembers
 * always change both lists in step. The two control data lists are separate: one holds
 * CallerInterfaceData and is read through the callable accessors, the other holds
 * CalleeInterfaceData and is read through the calling accessors.
 */
package com.renvolin.admin.workshop.data;

import java.util.ArrayList;

public class ComponentModel extends ComponentCommonData {
    protected String controlName;
    protected String controlDescription;
    protected String iconName;
    protected String memberPaneTitle;
    /**
     * Parallel to memberNameList; getMemberCount reads only this list's size, which equals the
     * name list's size as long as members are added through addMember.
     */
    protected ArrayList memberTypeList = new ArrayList();
    protected ArrayList memberNameList = new ArrayList();
    private ArrayList callableControlDataList = new ArrayList();
    private ArrayList callingControlDataList = new ArrayList();

    public ComponentModel() {
    }

    /**
     * Leaves controlDescription null; the next constructor is the same except that it also sets
     * it.
     */
    public ComponentModel(String controlName, String iconName,
                          String memberPaneTitle) {
        this.controlName = controlName;
        this.iconName = iconName;
        this.memberPaneTitle = memberPaneTitle;
    }

    public ComponentModel(String controlName, String iconName,
                          String controlDescription, String memberPaneTitle) {
        this.controlName = controlName;
        this.iconName = iconName;
        this.controlDescription = controlDescription;
        this.memberPaneTitle = memberPaneTitle;
    }

    /**
     * Sets no icon name. Each member type at index i is paired with the member name at index i, so
     * memberNameList must have at least as many entries as memberTypeList. A null memberTypeList
     * adds no members, and null control data arrays add nothing.
     */
    public ComponentModel(String controlName, String controlDescription,
                          String memberPaneTitle, String[] memberTypeList,
                          String[] memberNameList,
                          CallerInterfaceData[] callableControlData,
                          CalleeInterfaceData[] callingControlData) {
        this.controlName = controlName;
        this.controlDescription = controlDescription;
        this.memberPaneTitle = memberPaneTitle;
        for (int i = 0;
             memberTypeList != null && i < memberTypeList.length; i++) {
            addMember(memberTypeList[i], memberNameList[i]);
        }
        addCallingControlData(callingControlData);
        addCallableControlData(callableControlData);
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getControlName() {
        return controlName;
    }

    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    public String getControlDescription() {
        return controlDescription;
    }

    public void setControlDescription(String controlDescription) {
        this.controlDescription = controlDescription;
    }

    public String getMemberPaneTitle() {
        return memberPaneTitle;
    }

    public void setMemberPaneTitle(String memberPaneTitle) {
        this.memberPaneTitle = memberPaneTitle;
    }

    /**
     * Same pairing rule as the full constructor: memberNames is read at memberTypes' positions, so
     * it must be at least as long.
     */
    public void addMenber(String[] memberTypes, String[] memberNames) {
        for (int i = 0; memberTypes != null && i < memberTypes.length; i++) {
            addMember(memberTypes[i], memberNames[i]);
        }
    }

    public void addMember(String memberTypeStr, String memberNameStr) {
        memberTypeList.add(memberTypeStr);
        memberNameList.add(memberNameStr);
    }

    public void clearMembers() {
        memberTypeList.clear();
        memberNameList.clear();
    }

    public int getMemberCount() {
        return memberTypeList.size();
    }

    /**
     * The index must be below getMemberCount, or ArrayList throws IndexOutOfBoundsException.
     */
    public String getMemberTypeAt(int index) {
        return (String) memberTypeList.get(index);
    }

    public String getMemberNameAt(int index) {
        return (String) memberNameList.get(index);
    }

    /**
     * A null array is skipped; null elements are stored as they are, and getCallingControlCount
     * counts them.
     */
    public void addCallingControlData(CalleeInterfaceData[] callings) {
        for (int i = 0; callings != null && i < callings.length; i++) {
            addCallingControlData(callings[i]);
        }
    }

    public void addCallingControlData(CalleeInterfaceData callingControlData) {
        callingControlDataList.add(callingControlData);
    }

    public void clearCallingControlData() {
        callingControlDataList.clear();
    }

    public int getCallingControlCount() {
        return callingControlDataList.size();
    }

    public CalleeInterfaceData getCallingControlDataAt(int index) {
        return (CalleeInterfaceData) callingControlDataList.get(index);
    }

    /**
     * Same handling as addCallingControlData, but for the CallerInterfaceData list.
     */
    public void addCallableControlData(CallerInterfaceData[] callables) {
        for (int i = 0; callables != null && i < callables.length; i++) {
            addCallableControlData(callables[i]);
        }
    }

    public void addCallableControlData(CallerInterfaceData callableControlData) {
        callableControlDataList.add(callableControlData);
    }

    public void clearCallableControlDataList() {
        callableControlDataList.clear();
    }

    public int getCallableControlCount() {
        return callableControlDataList.size();
    }

    public CallerInterfaceData getCallableControlAt(int index) {
        return
                (CallerInterfaceData) callableControlDataList.get(index);
    }
}
