/*
 * Holds five boolean switches for an execution test, all false until set. save writes them as
 * children of a given XML element. Both branches of save emit the same five element names in the
 * same order. useChecks only decides how each value becomes text.
 */
package com.uc4.api;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 * All necessary settings for an execution simulation.
 *
 */

public class ExecuteTestOptions
{

  private boolean showAttributeDialog;

  private boolean generatedJCL;
  private boolean originalScript;
  private boolean modificationOfVariables;
  private boolean modificationOfAttributes;

  public boolean showAttributeDialog()
  {
    return showAttributeDialog;
  }

  public void setShowAttributeDialog(boolean showAttributeDialog)
  {
    this.showAttributeDialog = showAttributeDialog;
  }

  public boolean isGeneratedJCL()
  {
    return generatedJCL;
  }

  public void setGeneratedJCL(boolean generatedJCL)
  {
    this.generatedJCL = generatedJCL;
  }

  public boolean isModificationOfAttributes()
  {
    return modificationOfAttributes;
  }

  public void setModificationOfAttributes(boolean modificationOfAttributes)
  {
    this.modificationOfAttributes = modificationOfAttributes;
  }

  public boolean isModificationOfVariables()
  {
    return modificationOfVariables;
  }

  public void setModificationOfVariables(boolean modificationOfVariables)
  {
    this.modificationOfVariables = modificationOfVariables;
  }

  public boolean isOriginalScript()
  {
    return originalScript;
  }

  public void setOriginalScript(boolean originalScript)
  {
    this.originalScript = originalScript;
  }

  public void save(XMLDocument doc, Element element, boolean useChecks)
  {
    // In this branch true becomes "1" and false an empty string, so a false flag still gets its
    // element, just with no text.
    if (useChecks)
    {

      doc.appendTextChild(element, "Chk_GeneratedJCL", this.generatedJCL ? "1" : "");
      doc.appendTextChild(element, "Chk_OriginalScript", this.originalScript ? "1" : "");
      doc.appendTextChild(element, "Chk_ChangeVars", this.modificationOfVariables ? "1" : "");
      doc.appendTextChild(element, "Chk_ChangeAttr", this.modificationOfAttributes ? "1" : "");
      // showAttributeDialog is stored under Chk_AktivateAttrDialog, and modificationOfVariables
      // under Chk_ChangeVars.
      doc.appendTextChild(element, "Chk_AktivateAttrDialog", this.showAttributeDialog ? "1" : "");
    }
    else
    {
      // The booleans go to XMLDocument's boolean overload, which chooses their text form.
      doc.appendTextChild(element, "Chk_GeneratedJCL", this.generatedJCL);
      doc.appendTextChild(element, "Chk_OriginalScript", this.originalScript);
      doc.appendTextChild(element, "Chk_ChangeVars", this.modificationOfVariables);
      doc.appendTextChild(element, "Chk_ChangeAttr", this.modificationOfAttributes);
      doc.appendTextChild(element, "Chk_AktivateAttrDialog", this.showAttributeDialog);
    }

  }

}
