/*
 * Shows one intrinsic as a clickable Swing row: a signature pane, a mnemonic label on the right,
 * and a description area below it that stays hidden until the row is expanded. A mouse release on
 * the row, the signature or the description calls setCondensed to switch between condensed and
 * expanded. The description pane is built on the first expansion and kept afterwards. filter hides
 * the whole row when the wrapped intrinsic does not match.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import model.Filter;
import model.IntrinsicWrapper;
import model.MnemonicLTList;

public class IntrinsicPanel extends JPanel {

    /**
     * Supplies the signature, description, mnemonics, stripe color and filter result that this row
     * shows.
     */
    IntrinsicWrapper intrinsic;
    private boolean condensed = true;
    private JPanel intrinsicPanel = null;
    private JTextPane signaturePane = null;
    private JPanel descriptionsPanel = null;
    private JLabel mnemonicLabel = null;
    /**
     * Guards renderDescriptionPanel so the description pane is created and added at most once.
     */
    private boolean descriptionPanelRendered = false;
    JTextPane descriptionPane;

    public IntrinsicPanel(IntrinsicWrapper intrinsic,
                          MnemonicLTList mnemonicLTList) {
        // initialize reads the signature, mnemonics and color from intrinsic, so this field must
        // be assigned before that call.
        this.intrinsic = intrinsic;

        setBackground(Color.white);
        initialize();
    }

    public void filter(Filter filter) {
        // Visibility doubles as the filter result, and setCondensed reads it to ignore rows that
        // are filtered out.
        setVisible(intrinsic.filter(filter));
    }

    public void setCondensed(boolean condensed) {
        // On a hidden row the call changes nothing. Expanding a visible row builds the description
        // pane if it does not exist yet.
        if (isVisible()) {
            this.condensed = condensed;
            descriptionsPanel.setVisible(!condensed);
            if (!condensed) {
                renderDescriptionPanel();
            }
        }
    }

    public void renderDescriptionPanel() {
        if (!descriptionPanelRendered) {
            // The flag is set before the pane is built, so a repeated call never adds a second
            // pane.
            descriptionPanelRendered = true;

            descriptionPane = new JTextPane();
            descriptionPane.setContentType("text/html");
            descriptionPane.setText(intrinsic.getDescription());
            descriptionPane.setBackground(Color.white);
            descriptionPane.setEditable(false);
            descriptionPane.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent e) {
                        // Toggles only when this panel's getMousePosition reports a point and no
                        // text is selected. Releasing the button after dragging to select
                        // description text therefore keeps the row open.
                        if (getMousePosition() !=
                            null && descriptionPane.getSelectedText() ==
                            null) {
                            setCondensed(!condensed);
                        }
                    }
                });
            descriptionsPanel.add(descriptionPane);
        }
    }

    private void initialize() {
        signaturePane = new JTextPane();
        signaturePane.setContentType("text/html");
        signaturePane.setEditable(false);
        signaturePane.setText(intrinsic.getSignature(true));
        signaturePane.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    // Uses the same guard as the description pane, so selecting signature text
                    // does not collapse or expand the row.
                    if (getMousePosition() !=
                        null && signaturePane.getSelectedText() ==
                        null) {
                        setCondensed(!condensed);
                    }
                }
            });
        signaturePane.setBackground(Color.white);
        signaturePane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

        signaturePane.setForeground(new Color(0, 102, 102));
        signaturePane.setCursor(new Cursor(Cursor.HAND_CURSOR));
        signaturePane.setDoubleBuffered(true);
        signaturePane.setPreferredSize(null);
        mnemonicLabel = new JLabel();

        mnemonicLabel.setText(intrinsic.getSmallMnemonics());
        mnemonicLabel.setVerticalAlignment(JLabel.TOP);
        mnemonicLabel.setForeground(new Color(153, 0, 0));
        mnemonicLabel.setBackground(Color.white);
        mnemonicLabel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 10));
        descriptionsPanel = new JPanel();
        descriptionsPanel.setLayout(new BoxLayout(descriptionsPanel,
                                                  BoxLayout.Y_AXIS));
        descriptionsPanel.setBackground(Color.white);
        descriptionsPanel.setVisible(false);
        descriptionsPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0,
                                                                    0));
        intrinsicPanel = new JPanel();
        intrinsicPanel.setLayout(new BorderLayout());
        intrinsicPanel.setBackground(Color.white);
        // The east, center and south slots put the mnemonics at the right, let the signature fill
        // the remaining width, and place the descriptions under both.
        intrinsicPanel.add(mnemonicLabel, BorderLayout.EAST);
        intrinsicPanel.add(signaturePane, BorderLayout.CENTER);
        intrinsicPanel.add(descriptionsPanel, BorderLayout.SOUTH);
        setPreferredSize(null);
        setLayout(new BorderLayout());
        // The compound border leaves a 1-pixel gap above each row and draws a 15-pixel stripe on
        // the left in the intrinsic's color.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,
                                                                                     0,
                                                                                     0,
                                                                                     0),
                                                     BorderFactory.createMatteBorder(1,
                                                                                     15,
                                                                                     0,
                                                                                     0,
                                                                                     intrinsic.getColor())));
        add(intrinsicPanel, BorderLayout.CENTER);
        // Handles releases over parts of the row that have no listener of their own, such as the
        // mnemonic label and the colored border. No selection check is needed because those parts
        // hold no selectable text.
        this.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    if (getMousePosition() != null) {
                        setCondensed(!condensed);
                    }
                }
            });
    }

}
