package com.uc4.communication.requests;

import com.uc4.api.TaskPromptSetName;
import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.JobPlanTask;
import com.uc4.api.objects.OCVPanel;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.objects.PromptSetDefinition;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.Maxim;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * TaskPromptSetContent retrieves a prompt set for a given task or calendar.
 */
public class TaskPromptSetContent extends XMLRequest implements Iterable<PromptElement> {

    private String             src;
    private final UC4ObjectName         promptSetName;
    private final String       idnr;
    private List<PromptElement> promptsElements;
    private String             promptSetID;
    private String             text;
    private PromptSetDefinition promptSetDefinition;
    /**
     * Overwritten only by the TaskPromptSetName constructor; all other constructors request the
     * PROMPTSET type.
     */
    private String             type = "PROMPTSET";
    private OCVPanel           ocvPanel;
    private String             raAgentname;
    private String             raJobtype;
    private String             raCaption;
    private String             raSubtype;

    /**
     * Creates a prompt set definition object based on the fetched data requested from the Task or Calendar.
     *
     * @param promptSetName prompt set name
     * @param idnr          idnr of the task or calendar object
     */
    @Deprecated
    public TaskPromptSetContent(UC4ObjectName promptSetName, int idnr) {
        this(promptSetName, idnr, "eh");
    }
  /**
   * Creates a prompt set request for object names.
   *
   * @param promptSetName prompt set name and type
   * @param idnr idnr of the task or calendar object
   */
    public TaskPromptSetContent(TaskPromptSetName promptSetName, int idnr) {
        this(promptSetName.getName(), idnr, "eh");
        // Assigned after the delegating constructor, because this() must be the first statement.
        this.type = promptSetName.getType();
    }

    /**
     * Creates a prompt set request for object types.
     *
     * @param name
     * @param idnr
     * @param src
     */
    private TaskPromptSetContent(UC4ObjectName name, int idnr, String src) {
        checkID(idnr);
        checkUC4ObjectName(name);
        this.promptSetName = name;
        this.idnr = Integer.toString(idnr);
        this.src = src;
    }

    /**
     * Gets the prompt set object for a prompt set name. (Object type PROMPTSET)
     *
     * @param promptSetDefinition name of the prompt set
     */
    @Deprecated
    public TaskPromptSetContent(PromptSetDefinition promptSetDefinition) {
      this.promptSetDefinition = promptSetDefinition;
      this.promptSetName = promptSetDefinition.getName();
      this.idnr = "0";
      this.src = "oh";
    }
    
    
    /**
     * Use this contructor to get prompt values of activation. 
     *
     * @param promptSetDefinition Get prompt definition from given prompt set object
     * @param promptValues object with prompt values
     */

    public TaskPromptSetContent(PromptSetDefinition promptSetDefinition, UC4Object promptValues) {
        this.promptSetDefinition = promptSetDefinition;
        this.promptSetName = promptSetDefinition.getName();
        this.idnr = promptValues.getIdnr();
        this.src = "oh";
    }

    /**
     * Use this contructor to get prompt values of activation. 
     *
     * @param promptSetDefinition get prompt definition from given prompt set object
     * @param promptValues job plan task with prompt values
     */
  public TaskPromptSetContent(PromptSetDefinition promptSetDefinition, JobPlanTask promptValues) {
      this.promptSetDefinition = promptSetDefinition;
      this.promptSetName = promptSetDefinition.getName();
      this.idnr = promptValues.getIdnr();
      this.src = "oh";
  }

  /**
   * Get prompt values and definition from given prompt set object
   * 
   * @param promptSetName name of prompt set
   * @param promptValues job plan task with prompt values
   */
  public TaskPromptSetContent(UC4ObjectName promptSetName, JobPlanTask promptValues) {
    this.promptSetName = promptSetName;
    this.idnr = promptValues.getIdnr();
    this.src = "oh";
  }


  /* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
        request.setAttribute("name", "guidyncomponent");
        request.setAttribute("type", type);
        request.setAttribute("hostidnr", idnr);
        request.setAttribute("component", promptSetName.getName());
        request.setAttribute("src", src);

        // Without a definition a second getdyncomponent request is appended beside this one, so
        // the response also carries the PROMPTSET element read in handleContent.
        if ((promptSetDefinition == null)) {
            Node parent = request.getParentNode();
            
            Element sec_request = doc.createElement("request");
            parent.appendChild(sec_request);
            
            sec_request.setAttribute("name", "getdyncomponent");
            sec_request.setAttribute("src", this.src);
            sec_request.setAttribute("hostidnr", idnr);
            sec_request.setAttribute("type", type);
            sec_request.setAttribute("component", promptSetName.getName());
        }
    }

    /* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#handleContent(com.uc4.util.XMLDocument, com.uc4.communication.ConnectionAttributes)
     */
    protected void handleContent(XMLDocument doc, ConnectionAttributes conn) {
        promptsElements = new ArrayList<PromptElement>();
        
        // Return: RaCitView
        Element citncontRoot = (Element)doc.getElementsByTagName("citcont").item(0);
        // A citcont element marks a Remote Agent response; the prompt list stays empty and text
        // and promptSetID stay unset.
        if (citncontRoot != null) {
            ocvPanel = new OCVPanel(doc, citncontRoot, conn);
            handleRAPanel(citncontRoot);
            return;
        }

        //Return: Regular prompts
        Element root = (Element)doc.getElementsByTagName("readpanel").item(0);
        // Fails with NullPointerException if the response has neither citcont nor readpanel.
        text = root.getAttribute("text");
        boolean EHDetails = src.equals("eh");
        promptsElements = (new Helper()).loadPromptElements(root, EHDetails);

        if (this.promptSetDefinition == null) {
            // Return: Prompt set ID + Prompts
            Element root2 = (Element)doc.getElementsByTagName("PROMPTSET").item(0);
            // Relies on the second request from createRequest having produced a PROMPTSET element.
            this.promptSetID = root2.getAttribute("idnr");

            Element promptBox = (Element)root2.getElementsByTagName("PRPTBOX").item(0);
            if (promptBox == null) {
                return;
            }

            for (PromptElement prompt : promptsElements) {
                // get encoded name
                String encodedVarName = PromptVariableEncoder.encodeVariableName(prompt.getVariable());
                // Variable names are encoded before lookup because the PRPTBOX children are named
                // by the encoded form; prompts without a matching child keep their default.
                Element var = (Element)promptBox.getElementsByTagName(encodedVarName).item(0);
                if (var == null) {
                    continue;
                }
                prompt.updateDefaultValue(var);
            }

        } else {
            // values are taken from the prompt set definition
            for (PromptElement prompt : promptsElements) {
                // binarySearch requires getElementIDs to be sorted; prompts not in the definition
                // are left unchanged.
                if (Arrays.binarySearch(this.promptSetDefinition.getElementIDs(), prompt.getVariable()) < 0) {
                    continue;
                }
                if (promptSetDefinition.hasList(prompt.getVariable())) {
                    prompt.setValues(promptSetDefinition.getValues(prompt.getVariable()));
                } else {
                    String value = promptSetDefinition.getValue(prompt.getVariable());
                    if ("1".equals(prompt.getProperty("showaspassword"))) {
                        // Values of prompts shown as passwords are decoded with this fixed key
                        // before being set.
                        value = Maxim.deMaxim(value, "zP7Qn%9x"); // password values are stored encoded
                    }
                    prompt.setValue(value);
                }

            }
        }

    }

    // makes loadPromptElements accessible to this class
    static class Helper extends ObjectFactory {
        @Override
        protected List<PromptElement> loadPromptElements(Element root, boolean isEH) {
            return super.loadPromptElements(root, isEH);
        }
    }

    private void handleRAPanel(Element citncontRoot) {
        raAgentname = citncontRoot.getAttribute("agentname");
        raJobtype = citncontRoot.getAttribute("jobtype");
        raCaption = citncontRoot.getAttribute("text");
        // raSubtype is in cit element
        Element raCit = (Element)citncontRoot.getElementsByTagName("cit").item(0);
        if (raCit != null) {
            raSubtype = raCit.getAttribute("subtype");
        }
    }

    /**
     * Gets the host name for Remote Agent job preparation.
     *
     * @return host, with an empty name if not set
     */
    public UC4HostName getRaAgentName() {
        if (raAgentname == null) {
            // Returns an empty host name rather than null when no Remote Agent data was received.
            return new UC4HostName("");
        }
        return new UC4HostName(raAgentname);
    }

    /**
     * Gets the job type for Remote Agent job preparation.
     *
     * @return jobtype or null 
     */
    public String getRaJobtype() {
        return raJobtype;
    }

    /**
     * Gets the sub type for Remote Agent job preparation.
     *
     * @return sub type or null 
     */
    public String getRaSubtype() {
        return raSubtype;
    }

    /**
     * Gets the caption for Remote Agent job preparation.
     *
     * @return caption or null 
     */
    public String getRaCaption() {
        return raCaption;
    }

    /* (non-Javadoc)
     * @see java.lang.Iterable#iterator()
     */
    public Iterator<PromptElement> iterator() {
        // Fails with NullPointerException before a response has been handled; size guards this
        // case but iterator does not.
        return new NoRemoveIterator<PromptElement>(promptsElements.iterator());
    }

    /**
     * Gets the prompt set text.
     *
     * @return text the text of the prompt set object
     */
    public String getText() {
        return text;
    }

    
  /**
   * Gets the OCV panel with the values for the prompting.
   * 
   * @return OCVPanel
   */
  public OCVPanel ocvValues() {
    return this.ocvPanel;
  }
    
    /**
     * Gets the prompt set name.
     *
     * @return name of prompt set object
     */
    public UC4ObjectName getPromptSetName() {
      return promptSetName;
    }

    
    /**
     * number of prompt elements in the prompt set
     * @return number of prompt elements in the prompt set
     */
    public int size() {
        if (promptsElements == null) {
            return 0;
        }
        return this.promptsElements.size();
    }

    protected String getSrc() {
        // An empty source is used here; the source sent to the server is the src attribute set in
        // createRequest instead.
        return "";
    }

    /**
     * Gets the prompt set type.
     *
     * @return prompt set type
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the prompt set idnr.
     *
     * @return prompt setidnr
     */
    public String getPromptSetID() {
        return this.promptSetID;
    }
}
