/*
 * Holds a task's runtime settings, loaded from the first RUNTIME element of an XMLDocument and
 * written back as a new RUNTIME element by store(). The constructor parses the return-code limit,
 * its optional step-list rows, the forecast state, the three runtime helper objects and the
 * actions for exceeding the maximum runtime. Setters set a local dirty flag; the helper objects
 * track their own changes, and store() writes nothing unless one of the four reports a change.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.Arrays;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runtime settings of a task.<br><br>
 *
 * Changes are only written back by store() if at least one setting was modified.
 */
public class Runtime 
{
    /**
     * Replaced by -1 inside store() whenever a step list is present, so getMaxRetCode returns -1
     * after such a store.
     */
    private int           maxRetCode;
    /**
     * Never null: the constructor always builds one, and the setter replaces null with an empty
     * name.
     */
    private UC4ObjectName retCodeExecuteObject;
    
    private ForecastTaskState forecastState;
    
    private EstimatedRuntime estimatedRuntime;
    private MaximumRuntime   maximumRuntime;
    private MinimumRuntime   minimumRuntime;
    private boolean       cancelJobAboveMRT;
    private UC4ObjectName executeObject;
    /**
     * readStepList gives null rather than an empty array, and store() uses null to mean "no step
     * list".
     */
    private StepListItem[] stepList;
    
    /**
     * Covers only the fields of this class; the runtime helpers report their own changes through
     * isDirty().
     */
    private boolean dirty;
    
    
    protected Runtime(XMLDocument xml)
    {
        // Searches the whole document, so only the first RUNTIME element is read.
        Element parent = (Element)xml.getElementsByTagName("RUNTIME").item(0);

        maxRetCode = xml.getNodeValueInt(parent, "MaxRetCode");
        retCodeExecuteObject = new UC4ObjectName(xml.getNodeValue(parent, "MrcExecute"));
        
        stepList = readStepList(parent);

        String forecast = xml.getNodeValue(parent, "FcstStatus");
        if (forecast.indexOf('|') != -1)
        {
        	// only the part before the first '|' is the state number
        	forecast = forecast.substring(0, forecast.indexOf('|'));
        }
        // For example, "3|x" is cut to "3" and parsed as 3; a value that is not a number after the
        // cut makes Integer.parseInt throw NumberFormatException.
        forecastState = ForecastTaskState.newForecastState(Integer.parseInt(forecast));
        
        estimatedRuntime = new EstimatedRuntime(xml, parent);
        maximumRuntime = new MaximumRuntime(xml, parent);
        minimumRuntime = new MinimumRuntime(xml, parent);
        cancelJobAboveMRT = xml.getBooleanValue(parent, "MrtCancel");
        // The object name is read only when the MrtExecute flag is set; otherwise the empty name
        // makes store() write MrtExecute as false.
        if (xml.getBooleanValue(parent, "MrtExecute"))
        {
        	executeObject = new UC4ObjectName(xml.getNodeValue(parent, "MrtExecuteObj"));
        }
        else
        {
        	executeObject = new UC4ObjectName("");
        }
        
        // Loading does not count as a change, so an unmodified object is skipped by store().
        dirty = false;
    }
    
    /**
     * Collects the "row" elements below the first MaxRetCode element, in document order, as
     * step-list items.
     */
    private static StepListItem[] readStepList(Element parent)
    {
        NodeList children;
        NodeList maxRetCodeList = parent.getElementsByTagName("MaxRetCode");
        Element   maxRetCodeElement = (Element)maxRetCodeList.item(0);

        if (maxRetCodeElement == null)
        {
            return null;
        }

        // getElementsByTagName finds rows at any depth below MaxRetCode, not only direct children.
        children = maxRetCodeElement.getElementsByTagName("row");
        if ((children == null) || (children.getLength() == 0))
        {
            return null;
        }

        int length = children.getLength();
        StepListItem[] list = new StepListItem[length];
        for (int i = 0; i < length; i++)
        {
            list[i] = new StepListItem((Element)children.item(i));
        }
        
        return list;
    }
    
    /**
     * Appends a full RUNTIME element under parent when any setting changed; the order of the
     * children follows the order of the calls below.
     */
    protected void store(XMLDocument xml, Element parent)
    {
        if (!dirty && !estimatedRuntime.isDirty() && !maximumRuntime.isDirty() && !minimumRuntime.isDirty())
            return;
        
        Element runtime = xml.createElement("RUNTIME");
        parent.appendChild(runtime);

        // If we are dealing with a stepList, the maxRetCode needs be set to -1
        if (stepList != null) maxRetCode = -1;
        
        // Step rows are appended inside the MaxRetCode element, the same place readStepList reads
        // them from.
        Element maxRetCodeElement = xml.appendTextChild(runtime, "MaxRetCode", Integer.toString(maxRetCode));
        saveStepList(xml, maxRetCodeElement);
        
        // Both the flag and the name come from one field: an empty name writes the flag as false.
        xml.appendTextChild(runtime, "MrcElseE", retCodeExecuteObject.isEmpty() == false);
        xml.appendTextChild(runtime, "MrcExecute", retCodeExecuteObject.getName());
        
        xml.appendTextChild(runtime, "FcstStatus", forecastState.toString());
        
        estimatedRuntime.store(xml, runtime);
        maximumRuntime.store(xml, runtime);
        minimumRuntime.store(xml, runtime);
        
        xml.appendTextChild(runtime, "MrtCancel", cancelJobAboveMRT);
        // Just as the constructor keys on MrtExecute, this flag is derived from whether the
        // execute object has a name.
        xml.appendTextChild(runtime, "MrtExecute", executeObject.isEmpty() == false);
        xml.appendTextChild(runtime, "MrtExecuteObj", executeObject.getName());
    }

    private void saveStepList(XMLDocument xml, Element parent)
    {
        if (stepList == null) return;//does not apply
        for (int i = 0; i < stepList.length; i++)
        {
            stepList[i].store(xml, parent);
        }

    }
    
    //Getter/Setter
    public UC4ObjectName getRetCodeExecuteObject()
    {
        return retCodeExecuteObject;
    }
    
    public void setRetCodeExecuteObject( UC4ObjectName obj )
    {
        // Substituting an empty name keeps store() from calling isEmpty or getName on null.
        if (obj == null)
        {
            retCodeExecuteObject = new UC4ObjectName("");
        }
        else
        {
            retCodeExecuteObject = obj;
        }
        dirty = true;
    }
    
    /**
     * Returns the live object, not a copy; changes made through it are picked up by store()
     * through its isDirty().
     */
    public MaximumRuntime maximumRuntime()
    {
    	return maximumRuntime;
    }
    
    public boolean isCancelJobAboveMRT()
    {
    	return cancelJobAboveMRT;
    }
    
    public void setCancelJobAboveMRT( boolean cancel )
    {
    	this.cancelJobAboveMRT = cancel;
    	dirty = true;
    }
    
    public UC4ObjectName getExecuteObject()
    {
    	return executeObject;
    }
    
    /**
     * The copy is shallow: callers can reorder or replace entries without affecting this object,
     * but the items themselves are shared.
     */
    public StepListItem[] getStepList()
    {
        if (stepList == null)
            return null;
        return Arrays.copyOf(stepList, stepList.length);
    }
    
    public void setStepList( StepListItem[] stepList )
    {
        // Passing null removes the step list, so store() then writes the plain maxRetCode.
        dirty = true;
        if (stepList == null)
            this.stepList = null;
        else
            this.stepList = Arrays.copyOf(stepList, stepList.length);
    }
    
    public void setExecuteObject( UC4ObjectName obj )
    {
    	// This call dereferences obj, so null throws NullPointerException before the field or the
    	// dirty flag changes.
    	obj.isEmpty();
    	this.executeObject = obj;
    	
    	dirty = true;
    }
    
    public EstimatedRuntime estimatedRuntime()
    {
    	return estimatedRuntime;
    }
    
    public MinimumRuntime minimumRuntime()
    {
    	return minimumRuntime;
    }
    
    public int getMaxRetCode()
    {
        return maxRetCode;
    }
    
    /**
     * Has no effect on the stored value while a step list is set, because store() overwrites it
     * with -1.
     */
    public void setMaxRetCode( int ret )
    {
        maxRetCode = ret;
        dirty = true;
    }
    
    public ForecastTaskState getForecastState()
    {
        return forecastState;
    }
    
    public void setForecastState( ForecastTaskState forecast )
    {
    	forecastState = forecast;
    	dirty = true;
    }
}
